// Stand-in for the home_widget Flutter plugin's HomeWidgetGlanceStateDefinition (the plugin can't
// be had here): Glance's state of each widget is the plugin's SharedPreferences file, read afresh
// each time Glance asks, so an update of that file is what the widgets read next.
package es.antonborri.home_widget

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.glance.state.GlanceStateDefinition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.File

class HomeWidgetGlanceStateDefinition : GlanceStateDefinition<HomeWidgetGlanceState> {
    override suspend fun getDataStore(context: Context, fileKey: String): DataStore<HomeWidgetGlanceState> {
        val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        return object : DataStore<HomeWidgetGlanceState> {
            override val data: Flow<HomeWidgetGlanceState> = flow { emit(HomeWidgetGlanceState(preferences)) }

            override suspend fun updateData(
                transform: suspend (t: HomeWidgetGlanceState) -> HomeWidgetGlanceState,
            ): HomeWidgetGlanceState = transform(HomeWidgetGlanceState(preferences))
        }
    }

    override fun getLocation(context: Context, fileKey: String): File =
        File(context.applicationInfo.dataDir, "shared_prefs/$PREFERENCES.xml")

    private companion object {
        const val PREFERENCES = "HomeWidgetPreferences"
    }
}

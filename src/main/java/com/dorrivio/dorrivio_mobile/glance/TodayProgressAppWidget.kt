/*
 * Renders a home-screen widget showing how many habits were completed today. It reads a JSON
 * snapshot that the host app stores under the "habits" key of the widget's preferences.
 * provideGlance picks a color scheme by Android version and passes the current
 * HomeWidgetGlanceState to Content. Content decodes the JSON with Gson, then draws either the
 * progress view or the empty state. The whole surface is clickable and opens MainActivity.
 */
package com.dorrivio.dorrivio_mobile.glance

import android.content.Context
import android.net.Uri
import android.os.Build

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.LinearProgressIndicator
import androidx.glance.appwidget.components.Scaffold
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import androidx.glance.layout.Column
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.size
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.dorrivio.dorrivio_mobile.MainActivity
import com.dorrivio.dorrivio_mobile.R

import es.antonborri.home_widget.HomeWidgetGlanceState
import es.antonborri.home_widget.HomeWidgetGlanceStateDefinition

import java.util.Date

class TodayProgressAppWidget : GlanceAppWidget() {

    @Composable
    fun Content(context: Context, state: HomeWidgetGlanceState) {
        // Returns null when no "habits" string is stored. The JSON is decoded again on every
        // composition.
        val data = state.getWidgetData()

        // Tapping the widget opens the app
        Scaffold(
            GlanceModifier.clickable(actionStartActivity(MainActivity::class.java, actionParametersOf())),
            null,
            ColorProvider(GlanceTheme.colors.widgetBackground.getColor(context)),
            16.dp,
        ) {
            // A missing snapshot and an empty habit list both lead to the empty state, so
            // TodayProgressView only runs with at least one habit and the progress division never
            // has a zero denominator.
            if (data != null && data.habits.isNotEmpty()) {
                TodayProgressView(context, data)
            } else {
                WidgetEmptyState(context)
            }
        }
    }

    @Composable
    fun TodayProgressView(context: Context, data: WidgetData) {
        // habitsCount comes from the size of the habit list, and completionCount from the
        // completions dated today.
        val item = TodayProgressItem(data)

        Column(GlanceModifier.fillMaxSize()) {
            Spacer(GlanceModifier.height(16.dp))

            Image(
                provider = ImageProvider(R.drawable.today_calendar_icon),
                contentDescription = "Today Calendar Icon Image",
                modifier = GlanceModifier.size(64.dp),
            )

            Spacer(GlanceModifier.height(8.dp))

            Text(
                text = context.getString(R.string.todays_progress),
                style = TextStyle(ColorProvider(GlanceTheme.colors.primary.getColor(context)), 14.sp, FontWeight.Bold),
                maxLines = 1,
            )

            // The string resource receives completions first and total habits second, for example
            // 3 and 5 when three of five habits are done.
            Text(
                text = context.getString(R.string.done_out_of_count, item.completionCount, item.habitsCount),
                style = TextStyle(ColorProvider(GlanceTheme.colors.secondary.getColor(context)), 11.sp, FontWeight.Bold),
            )

            Spacer(GlanceModifier.height(16.dp))

            // The bar fill is completionCount divided by habitsCount, so 2 of 4 habits done today
            // fills it halfway.
            LinearProgressIndicator(
                item.progress,
                GlanceModifier.fillMaxWidth().cornerRadius(10.dp),
                color = ColorProvider(GlanceTheme.colors.tertiary.getColor(context)),
                backgroundColor = ColorProvider(GlanceTheme.colors.primary.getColor(context).copy(alpha = 0.05f))
            )

            Spacer(GlanceModifier.height(16.dp))
        }
    }

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            // Dynamic system colors from Android 12 on, the app's own scheme before
            val scheme = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) GlanceTheme.colors else DorrivioGlanceColorScheme.colors
            GlanceTheme(scheme) {
                Content(context, currentState<HomeWidgetGlanceState>())
            }
        }
    }

    /**
     * State comes from the home_widget library's preferences. UpdateHabitStatus uses the same
     * state definition when it edits widget state.
     */
    override val stateDefinition: GlanceStateDefinition<*>
        get() = HomeWidgetGlanceStateDefinition()

    private fun HomeWidgetGlanceState.getWidgetData(): WidgetData? {
        // Uri and Date values go through the registered adapters instead of Gson's reflection. The
        // TypeToken supplies the full target type. A new Gson is built on every call, and
        // malformed JSON makes fromJson throw.
        return preferences.getString("habits", null)?.let {
            GsonBuilder()
                .registerTypeAdapter(Uri::class.java, UriTypeAdapter)
                .registerTypeAdapter(Date::class.java, DateSerializer)
                .create()
                .fromJson<WidgetData>(it, object : TypeToken<WidgetData>() {}.type)
        }
    }
}

/*
 * Renders a home-screen widget that shows how much of this week's habit goal has been completed.
 * The widget state comes from HomeWidgetGlanceStateDefinition, and provideGlance wraps Content in
 * a theme. Content reads the "habits" JSON string from the widget preferences, and getWidgetData
 * parses it with Gson into WidgetData. WeekProgressView then builds a WeekProgressItem, whose
 * progress drives both a percentage label and a linear bar. Tapping anywhere opens MainActivity,
 * and missing data or an empty habit list shows an empty state instead.
 */
package com.dorrivio.dorrivio_mobile.glance

import android.annotation.SuppressLint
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

class WeekProgressAppWidget : GlanceAppWidget() {
    /**
     * This definition makes currentState() in provideGlance yield a HomeWidgetGlanceState, whose
     * preferences getWidgetData reads.
     */
    override val stateDefinition: GlanceStateDefinition<*>
        get() = HomeWidgetGlanceStateDefinition()

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            GlanceTheme(
                colors = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    GlanceTheme.colors
                } else {
                    DorrivioGlanceColorScheme.colors
                }
            ) {
                // currentState() must be called inside provideContent, and each recomposition
                // re-reads the stored preferences.
                Content(context, currentState())
            }
        }
    }

    @Composable
    private fun Content(context: Context, prefs: HomeWidgetGlanceState) {
        val data = getWidgetData(prefs)

        Scaffold(
            modifier = GlanceModifier.clickable(
                actionStartActivity<MainActivity>()
            ),
            backgroundColor = ColorProvider(GlanceTheme.colors.widgetBackground.getColor(context)),
            horizontalPadding = 16.dp
        ) {
            // Data is null when the "habits" key is absent; an empty habit list would also give a
            // week goal of zero, so both cases show the empty state.
            if (data == null || data.habits.isEmpty()) {
                WidgetEmptyState(context = context)
            } else {
                WeekProgressView(context = context, data = data)
            }
        }
    }

    private fun getWidgetData(prefs: HomeWidgetGlanceState): WidgetData? {
        // Despite the key name, the stored string is the whole WidgetData JSON, holding both the
        // habits and the completions.
        val jsonStr = prefs.preferences.getString("habits", null)
        return if (jsonStr != null) {
            // The custom adapters handle Uri and Date fields, such as
            // WidgetCompletion.completedAt; a new Gson instance is built on every call.
            val gson = GsonBuilder()
                .registerTypeAdapter(Uri::class.java, UriTypeAdapter)
                .registerTypeAdapter(Date::class.java, DateSerializer)
                .create()
            // The anonymous TypeToken subclass captures the target type passed to fromJson.
            val type = object : TypeToken<WidgetData>() {}.type
            gson.fromJson<WidgetData>(jsonStr, type)
        } else null
    }

    @Composable
    @SuppressLint("RestrictedApi")
    fun WeekProgressView(context: Context, data: WidgetData) {
        // Goal and completion count are recomputed from the parsed data on each composition.
        val week = WeekProgressItem(data)

        Column(modifier = GlanceModifier.fillMaxSize()) {
            Spacer(GlanceModifier.height(16.dp))

            Image(
                provider           = ImageProvider(R.drawable.ic_week_calendar),
                contentDescription = "Week Calendar Icon Image",
                modifier           = GlanceModifier.size(64.dp)
            )

            Spacer(GlanceModifier.height(8.dp))

            Text(
                text  = context.getString(R.string.this_weeks_progress),
                style = TextStyle(
                    color      = ColorProvider(GlanceTheme.colors.primary.getColor(context)),
                    fontSize   = 14.sp,
                    fontWeight = FontWeight.Bold
                ),
                maxLines = 1
            )

            // The fraction is scaled and truncated: 3 of 5 gives 0.6 and "60%", while 2 of 3 gives
            // 0.666 and "66%".
            val percent = "${(week.progress * 100).toInt()}%"

            Text(
                text  = percent,
                style = TextStyle(
                    color      = ColorProvider(GlanceTheme.colors.secondary.getColor(context)),
                    fontSize   = 11.sp,
                    fontWeight = FontWeight.Bold
                )
            )

            Spacer(GlanceModifier.height(16.dp))

            // The bar uses the same progress value as the label, on a track of the primary color
            // at 5% alpha.
            LinearProgressIndicator(
                progress = week.progress,
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .cornerRadius(10.dp),
                color            = ColorProvider(GlanceTheme.colors.tertiary.getColor(context)),
                backgroundColor  = ColorProvider(
                    GlanceTheme.colors.primary
                        .getColor(context)
                        .copy(alpha = 0.05f)
                )
            )

            Spacer(GlanceModifier.height(16.dp))
        }
    }
}

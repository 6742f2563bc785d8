/*
 * Handles a tap that changes a habit's completion from the habit-list widget. It reads the habit
 * id and the requested status from the action parameters. It then marks that habit as loading in
 * the widget preferences and redraws HabitListAppWidget so the flag shows at once. Last, it
 * broadcasts a dorrivioWidget URI that asks the app to run update_habit_completion.
 */
package com.dorrivio.dorrivio_mobile.glance

import android.app.PendingIntent
import android.content.Context
import android.net.Uri

import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import androidx.glance.appwidget.state.updateAppWidgetState

import es.antonborri.home_widget.HomeWidgetBackgroundIntent
import es.antonborri.home_widget.HomeWidgetGlanceState
import es.antonborri.home_widget.HomeWidgetGlanceStateDefinition

class UpdateHabitStatus : ActionCallback {
    @Throws(PendingIntent.CanceledException::class)
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        val habitId = parameters[ActionParameters.Key<String>("habitId")]
        val isCompleted = parameters[ActionParameters.Key<String>("isCompleted")]

        val stateDefinition = HomeWidgetGlanceStateDefinition()

        // Flag the habit as loading in the widget state
        updateAppWidgetState(context, stateDefinition, glanceId) { state: HomeWidgetGlanceState ->
            val preferences = state.preferences

            preferences
                .edit()
                .putBoolean("loading_habit_$habitId", true)
                .apply()

            HomeWidgetGlanceState(preferences)
        }

        HabitListAppWidget().update(context, glanceId)

        val uri = Uri.Builder()
            .scheme("dorrivioWidget")
            .authority("habitListWidget")
            .appendQueryParameter("callback", "update_habit_completion")
            .appendQueryParameter("habitId", habitId)
            .appendQueryParameter("isCompleted", isCompleted)
            .build()

        // send() can throw PendingIntent.CanceledException, which the method declares. It runs
        // only after the loading flag has been written and rendered.
        HomeWidgetBackgroundIntent.getBroadcast(context, uri).send()
    }
}

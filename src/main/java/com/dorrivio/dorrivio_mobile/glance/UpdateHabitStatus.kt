package com.dorrivio.dorrivio_mobile.glance

import G0.s_2

import H0.d_2

import J0.a_2

import android.app.PendingIntent
import android.content.Context
import android.net.Uri

import unnamed.b_2
import unnamed.c_2

class UpdateHabitStatus : a_2 {
    @Throws(PendingIntent.CanceledException::class)
    override suspend fun onAction(context: Context, glanceId: s_2, parameters: d_2) {
        // Both values arrive as strings and are passed unchanged into the callback URI.
        val habitId = parameters.b(d_2.a_2<String>("habitId"))
        val isCompleted = parameters.b(d_2.a_2<String>("isCompleted"))

        val stateDefinition = c_2()

        // Flag the habit as loading in the widget state
        N0.a_2.a(context, stateDefinition, glanceId) { state: b_2 ->
            val preferences = state.a()

            // The per-habit key "loading_habit_<id>" is written before the redraw, so the list can
            // show that habit as loading.
            preferences
                .edit()
                .putBoolean("loading_habit_$habitId", true)
                .apply()

            b_2(preferences)
        }

        // The widget redraws before the callback is sent, so the loading state shows while the app
        // handles it.
        HabitListAppWidget().update(context, glanceId)

        val uri = Uri.Builder()
            .scheme("dorrivioWidget")
            .authority("habitListWidget")
            .appendQueryParameter("callback", "update_habit_completion")
            .appendQueryParameter("habitId", habitId)
            .appendQueryParameter("isCompleted", isCompleted)
            .build()

        J4.a_2.a.a(context, uri).send()
    }
}

/*
 * Builds a display-ready row for one habit from raw habit data and the full completion list,
 * turning the color string into a Compose Color.
 */
package com.dorrivio.dorrivio_mobile.glance

import android.net.Uri

import androidx.compose.ui.graphics.Color

/**
 * parseColor throws IllegalArgumentException on an unrecognized string, so a malformed habit.color
 * makes construction fail.
 */
data class WidgetHabitListItem(
    val id: String,
    val name: String,
    val imageUri: Uri,
    val color: Color,
    val frequency: Int,
    val isCompleted: Boolean,
    val completionCount: Int
) {
    // Completed today / completions this week are counted only for this habit.
    constructor(habit: WidgetHabit, completions: List<WidgetCompletion>) : this(
        id = habit.id,
        name = habit.name,
        imageUri = habit.imageUri,
        color = Color(android.graphics.Color.parseColor(habit.color)),
        frequency = habit.frequency,
        isCompleted = completions.any { it.habitId == habit.id && it.completedAt.isToday() },
        completionCount = completions.count { it.habitId == habit.id && it.completedAt.isThisWeek() }
    )
}

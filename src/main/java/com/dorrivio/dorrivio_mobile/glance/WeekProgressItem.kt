/*
 * Sums each habit's frequency into a weekly goal and counts this week's completions whose habitId
 * matches a habit, exposing their ratio as progress.
 */
package com.dorrivio.dorrivio_mobile.glance

data class WeekProgressItem(val weekGoal: Int, val completionCount: Int) {
    constructor(data: WidgetData) : this(
        weekGoal = data.habits.sumOf { it.frequency },
        completionCount = data.habits.sumOf { habit ->
            data.completions.count { it.habitId == habit.id && it.completedAt.isThisWeek() }
        }
    )
    val progress: Float
        get() = if (completionCount == 0) 0.0f else (completionCount.toFloat() / weekGoal)
}

/*
 * Holds today's habit tally and turns it into a bar fraction: 2 completions of 5 habits gives 0.4.
 */
package com.dorrivio.dorrivio_mobile.glance

data class TodayProgressItem(val habitsCount: Int, val completionCount: Int) {
    constructor(data: WidgetData): this(habitsCount = data.habits.size, completionCount = data.completions.count { it.completedAt.isToday() })

    val progress: Float get() {
        if (completionCount == 0) return 0f
        return completionCount.toFloat() / habitsCount
    }
}

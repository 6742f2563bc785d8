/*
 * Tests the rules the widgets count by: day and week boundaries in the default zone and locale,
 * completions matched to their habit by id, and zero progress when nothing is done. The default
 * locale is restored after each test, since one test changes it.
 */
package com.dorrivio.dorrivio_mobile.glance

import android.net.Uri
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.TemporalAdjusters
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class HabitRulesTest {
    private val locale = Locale.getDefault()
    private val zone = ZoneId.systemDefault()

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    @Test
    fun todayStartsAtMidnight() {
        val midnight = LocalDate.now().atStartOfDay(zone).toInstant()

        assertTrue(Date.from(midnight).isToday())
        // One millisecond before midnight falls on yesterday.
        assertFalse(Date.from(midnight.minusMillis(1)).isToday())
    }

    @Test
    fun theWeekStartsAtMidnightOnTheLocalesFirstDay() {
        // France's week starts on Monday, which fixes the first day whatever the runner's locale
        // is.
        Locale.setDefault(Locale.FRANCE)
        val monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        val start = monday.atStartOfDay(zone).toInstant()

        assertTrue(Date.from(start).isThisWeek())
        assertFalse(Date.from(start.minusMillis(1)).isThisWeek())
        // Midnight of the next Monday is the first moment outside the week.
        assertFalse(Date.from(monday.plusWeeks(1).atStartOfDay(zone).toInstant()).isThisWeek())
    }

    @Test
    fun completionsCountOnlyForTheirOwnHabit() {
        val read = WidgetHabit("1", "Read", Uri.EMPTY, "#FF7043", 2)
        // The second completion names an id that no habit has and must not count.
        val completions = listOf(WidgetCompletion("1", Date()), WidgetCompletion("gone", Date()))

        assertEquals(WeekProgressItem(weekGoal = 2, completionCount = 1), WeekProgressItem(WidgetData(listOf(read), completions)))
        // The row gets only the completion for id "1", which no longer matches its habit, so it
        // counts none.
        val row = WidgetHabitListItem(read.copy(id = "gone"), completions.take(1))
        assertEquals(false to 0, row.isCompleted to row.completionCount)
    }

    @Test
    fun nothingDoneIsNoProgressEvenWithoutHabits() {
        // Zero over zero must come out as 0f rather than a ratio.
        assertEquals(0f, TodayProgressItem(habitsCount = 0, completionCount = 0).progress)
        assertEquals(0f, WeekProgressItem(weekGoal = 0, completionCount = 0).progress)
    }
}

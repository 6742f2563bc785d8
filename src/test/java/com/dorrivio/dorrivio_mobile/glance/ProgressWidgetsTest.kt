/*
 * Tests the today and week progress widgets over three habits with weekly goals of 3, 2 and 2, and
 * completions placed today, yesterday and eight days back. The locale is picked so that yesterday
 * lies in the current week, and restored after each test.
 */
package com.dorrivio.dorrivio_mobile.glance

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ProgressWidgetsTest {
    private val host = WidgetHost()
    private val locale = Locale.getDefault()

    @Before
    fun storeHabits() {
        // A week that does not start today, so that yesterday is earlier this week.
        val mondayToday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY
        // On a Monday the US week, starting Sunday, still holds yesterday; on other days France's
        // Monday start does.
        Locale.setDefault(if (mondayToday) Locale.US else Locale.FRANCE)
        val today = LocalDate.now()
        // Read is done one second after midnight today, Run at 9:30, Swim yesterday, and Read
        // again eight days back, outside this week.
        host.store("""{"habits": [${habit("1", "Read", 3)}, ${habit("2", "Run", 2)}, ${habit("3", "Swim", 2)}],
            "completions": [{"habitId": "1", "completedAt": "${today.atTime(0, 0, 1)}"},
                {"habitId": "2", "completedAt": "${today.atTime(9, 30)}"},
                {"habitId": "3", "completedAt": "${today.minusDays(1).atTime(12, 0)}"},
                {"habitId": "1", "completedAt": "${today.minusDays(8).atTime(12, 0)}"}]}""")
    }

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    @Test
    fun todayWidgetShowsTheHabitsDoneToday() {
        val id = host.bind(TodayProgressAppWidgetReceiver::class.java)

        // Read and Run count for today and Swim does not: 2 of 3, and two thirds shows as 66, so
        // the bar drops the fraction.
        assertEquals(listOf("tap: com.dorrivio.dorrivio_mobile.MainActivity",
            "image: Today Calendar Icon Image (today_calendar_icon)", "text: Today's progress", "text: 2 of 3 done",
            "bar: 66 of 100"), host.shows(host.view(id)))
    }

    @Test
    fun weekWidgetShowsTheWeeksShareOfTheGoal() {
        val id = host.bind(WeekProgressAppWidgetReceiver::class.java)

        // Three completions fall in this week against a summed goal of 3+2+2=7, and 3/7 is about
        // 42.9%, shown as 42.
        assertEquals(listOf("tap: com.dorrivio.dorrivio_mobile.MainActivity",
            "image: Week Calendar Icon Image (ic_week_calendar)", "text: This week's progress", "text: 42%",
            "bar: 42 of 100"), host.shows(host.view(id)))
    }
}

/*
 * Checks that all three widgets show the same empty state, with no stored habits and with an empty
 * list, and that tapping it starts the app with the add-habit launch.
 */
package com.dorrivio.dorrivio_mobile.glance

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EmptyStateTest {
    private val host = WidgetHost()
    /**
     * The main activity, the launch action and the data URI, joined as the host describes a
     * started intent.
     */
    private val addHabit = "com.dorrivio.dorrivio_mobile.MainActivity es.antonborri.home_widget.action.LAUNCH " +
        "dorrivioWidget://emptyState?callback=habit_add"

    @Test
    fun everyWidgetShowsTheEmptyStateWhileNoHabitIsStored() {
        val receivers = listOf(HabitListAppWidgetReceiver::class.java, TodayProgressAppWidgetReceiver::class.java,
            WeekProgressAppWidgetReceiver::class.java)
        val emptyState = listOf("tap: com.dorrivio.dorrivio_mobile.MainActivity", "tap: $addHabit",
            "image: No habits yet (ic_launcher)", "text: No habits yet", "text: Tap to add your first habit")

        // This pass runs before anything is stored, so the preferences hold no "habits" entry yet.
        receivers.forEach { receiver -> assertEquals(emptyState, host.shows(host.view(host.bind(receiver)))) }
        host.store("""{"habits": [], "completions": []}""")
        receivers.forEach { receiver -> assertEquals(emptyState, host.shows(host.view(host.bind(receiver)))) }
    }

    @Test
    fun tappingTheEmptyStateAsksTheAppToAddAHabit() {
        val id = host.bind(TodayProgressAppWidgetReceiver::class.java)

        assertEquals(listOf("activity started: $addHabit"), host.tap(id, "Tap to add your first habit"))
    }
}

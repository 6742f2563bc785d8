/*
 * Tests the habit list widget over three stored habits, where the first has one completion today
 * and the third is flagged as loading in the preferences. The first test reads each row's name,
 * weekly count and icon, and checks where a tap on a name leads; the second taps row icons and
 * checks the loading flag, the redrawn row and the background broadcast the app receives.
 */
package com.dorrivio.dorrivio_mobile.glance

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class HabitListWidgetTest {
    private val host = WidgetHost()

    @Before
    fun storeHabits() {
        host.store("""{"habits": [${habit("1", "Read", 3)}, ${habit("2", "Run", 2)}, ${habit("3", "Swim", 1)}],
            "completions": [{"habitId": "1", "completedAt": "${LocalDateTime.now()}"}]}""")
        // The flag puts a spinner in place of Swim's button, as the last entry of the expected
        // list shows.
        host.preferences.edit().putBoolean("loading_habit_3", true).commit()
    }

    @Test
    fun showsARowPerHabitAndOpensTheApp() {
        val id = host.bind(HabitListAppWidgetReceiver::class.java)

        // Read, done today, shows the check icon; Run, not done, shows the close icon.
        assertEquals(listOf(
            "tap: com.dorrivio.dorrivio_mobile.MainActivity",
            "image: Goal Icon Image (transparent_rounded_rect)", "text: Read", "text: 1 / 3 this week",
            "tap: the app's action for this row", "image: Clickable Button Image (ic_check_rounded)",
            "image: Goal Icon Image (transparent_rounded_rect)", "text: Run", "text: 0 / 2 this week",
            "tap: the app's action for this row", "image: Clickable Button Image (ic_close_rounded)",
            "image: Goal Icon Image (transparent_rounded_rect)", "text: Swim", "text: 0 / 1 this week", "spinner",
        ), host.shows(host.view(id)))
        // The name has no click of its own, so the tap falls to the nearest clickable ancestor,
        // which opens the app.
        assertEquals(listOf("activity started: com.dorrivio.dorrivio_mobile.MainActivity"), host.tap(id, "Read"))
    }

    @Test
    fun tappingAHabitsIconFlagsItAndSendsTheAppItsNewState() {
        val id = host.bind(HabitListAppWidgetReceiver::class.java)
        val before = host.view(id)

        // row picks Run's button, since every row's button has the same description.
        val followed = host.tap(id, "Clickable Button Image", row = "Run")

        assertTrue(host.preferences.getBoolean("loading_habit_2", false))
        assertEquals("broadcast sent: es.antonborri.home_widget.action.BACKGROUND dorrivioWidget://habitListWidget" +
            "?callback=update_habit_completion&habitId=2&isCompleted=true", followed.last())
        // Once its loading flag is set, Run's button is redrawn as a spinner.
        val shows = host.shows(host.awaitView(id, before)!!)
        assertEquals(listOf("text: Run", "text: 0 / 2 this week", "spinner"), shows.subList(shows.indexOf("text: Run"), shows.indexOf("text: Run") + 3))

        // Read is already done, so its request asks for isCompleted=false: each tap sends the
        // opposite of the current state.
        assertEquals("broadcast sent: es.antonborri.home_widget.action.BACKGROUND dorrivioWidget://habitListWidget" +
            "?callback=update_habit_completion&habitId=1&isCompleted=false",
            host.tap(id, "Clickable Button Image", row = "Read").last())
    }
}

/** A habit as the phone app writes it. */
fun habit(id: String, name: String, frequency: Int, imageUri: String = "file:///habits/$id.png") =
    """{"id": "$id", "name": "$name", "imageUri": "$imageUri", "color": "#FF7043", "frequency": $frequency}"""

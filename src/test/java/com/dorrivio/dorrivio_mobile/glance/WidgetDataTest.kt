/*
 * Tests reading the phone app's JSON through Gson with the Uri and Date adapters registered, and
 * that a habit whose colour cannot be parsed fails its list row.
 */
package com.dorrivio.dorrivio_mobile.glance

import android.net.Uri
import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class WidgetDataTest {
    private val gson = GsonBuilder()
        .registerTypeAdapter(Uri::class.java, UriTypeAdapter)
        .registerTypeAdapter(Date::class.java, DateSerializer)
        .create()

    @Test
    fun readsTheJsonThatThePhoneAppWrites() {
        // The three timestamps cover local time with milliseconds, local time with microseconds,
        // and UTC ending in Z.
        val data = gson.fromJson("""{"habits": [${habit("7", "Read", 5, "content://media/external/images/9")}],
            "completions": [{"habitId": "7", "completedAt": "2026-03-01T07:30:00.123"},
                {"habitId": "7", "completedAt": "2026-03-02T06:45:12.345678"},
                {"habitId": "7", "completedAt": "2026-03-03T18:00:00.000Z"}]}""", WidgetData::class.java)

        assertEquals(Uri.parse("content://media/external/images/9"), data.habits.single().imageUri)
        val zone = ZoneId.systemDefault()
        // The microseconds are dropped: .345678 comes back as .345, since a Date keeps
        // milliseconds only.
        assertEquals(listOf(LocalDateTime.parse("2026-03-01T07:30:00.123").atZone(zone).toInstant(),
            LocalDateTime.parse("2026-03-02T06:45:12.345").atZone(zone).toInstant(), Instant.parse("2026-03-03T18:00:00Z")),
            data.completions.map { it.completedAt.toInstant() })
        // Writing and reading back gives equal data: the UTC time is written as local text but
        // names the same instant.
        assertEquals(data, gson.fromJson(gson.toJson(data), WidgetData::class.java))
    }

    @Test
    fun aMalformedColorFailsTheHabitsRow() {
        val habit = WidgetHabit("7", "Read", Uri.EMPTY, "orange", 5)

        // The colour is parsed when the row is built, so the constructor itself throws.
        assertThrows(IllegalArgumentException::class.java) { WidgetHabitListItem(habit, emptyList()) }
    }
}

package com.dorrivio.dorrivio_mobile.glance

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The launcher stand-in that the README's start command runs under Robolectric, the host (it is
 * not a test, and the test command leaves it out). It stores the JSON file named by the system
 * property "habits" as the phone app does, binds the three widgets, prints what each shows and, given
 * "tap" (a text or an image's description) or "habit" (a habit's name in the list), taps that view
 * and prints what followed and the widgets afterwards.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetLauncher {
    @Test
    fun launch() {
        val host = WidgetHost()
        System.getProperty("habits")?.takeIf { it.isNotEmpty() }?.let { host.store(File(it).readText()) }
        val widgets = listOf(
            "Habit list" to HabitListAppWidgetReceiver::class.java,
            "Today's progress" to TodayProgressAppWidgetReceiver::class.java,
            "This week's progress" to WeekProgressAppWidgetReceiver::class.java,
        ).map { (name, receiver) -> name to host.bind(receiver) }
        fun printWidgets(suffix: String) = widgets.forEach { (name, id) ->
            println("== $name widget$suffix")
            host.shows(host.view(id)).forEach { println("  $it") }
        }
        printWidgets("")

        val habit = System.getProperty("habit")?.takeIf { it.isNotEmpty() }
        val label = if (habit != null) "Clickable Button Image" else System.getProperty("tap")?.takeIf { it.isNotEmpty() } ?: return
        val (name, id) = if (habit != null) widgets.first() else widgets.firstOrNull { (_, id) ->
            host.find(host.view(id)) { host.labelOf(it) == label } != null
        } ?: error("no widget shows \"$label\"")
        val before = host.view(id)
        println("> tap \"$label\"${habit?.let { " in the row of $it" } ?: ""} on the $name widget")
        host.tap(id, label, habit).forEach { println("  $it") }
        host.awaitView(id, before, 50)
        printWidgets(" afterwards")
    }
}

/*
 * Declares one receiver per home-screen widget; each hands the platform's widget broadcasts to the
 * Glance widget it holds.
 */
package com.dorrivio.dorrivio_mobile.glance

import androidx.glance.appwidget.GlanceAppWidgetReceiver

class HabitListAppWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget = HabitListAppWidget()
}

class TodayProgressAppWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget = TodayProgressAppWidget()
}

class WeekProgressAppWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget = WeekProgressAppWidget()
}

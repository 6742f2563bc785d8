/*
 * Bundles the habits and their completions parsed from the widget's stored JSON.
 */
package com.dorrivio.dorrivio_mobile.glance

data class WidgetData(val habits: List<WidgetHabit>, val completions: List<WidgetCompletion>)

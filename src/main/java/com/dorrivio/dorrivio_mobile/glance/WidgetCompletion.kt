/*
 * Holds one completion: the completed habit's id and when it happened.
 */
package com.dorrivio.dorrivio_mobile.glance

import java.util.Date

data class WidgetCompletion(val habitId: String, val completedAt: Date)

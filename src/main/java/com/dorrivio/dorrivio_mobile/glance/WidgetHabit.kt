/*
 * Holds one habit's raw widget data, with its color still a string.
 */
package com.dorrivio.dorrivio_mobile.glance

import android.net.Uri

data class WidgetHabit(
    val id: String,
    val name: String,
    val imageUri: Uri,
    val color: String,
    val frequency: Int
)

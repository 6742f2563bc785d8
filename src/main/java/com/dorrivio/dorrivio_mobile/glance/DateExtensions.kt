package com.dorrivio.dorrivio_mobile.glance

import java.util.Calendar
import java.util.Date

/** Whether this moment falls on today's date in the device's time zone. */
fun Date.isToday(): Boolean {
    val now = Calendar.getInstance()
    val then = Calendar.getInstance().apply { time = this@isToday }
    return then.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
        then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
}

/**
 * Whether this moment falls in the current week, which starts at midnight on the default locale's
 * first day of the week, in the device's time zone.
 */
fun Date.isThisWeek(): Boolean {
    val weekStart = Calendar.getInstance().apply {
        set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
    val nextWeekStart = (weekStart.clone() as Calendar).apply { add(Calendar.WEEK_OF_YEAR, 1) }
    return !before(weekStart.time) && before(nextWeekStart.time)
}

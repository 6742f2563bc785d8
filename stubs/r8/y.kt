// Stand-in for the R8 names y.m_2, y.p_2 and y.t0_2 that HabitListAppWidget.kt calls: the Compose
// runtime's Composer, its tracing calls and its changed-flags update, handed on to the real runtime.
package y

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

typealias m_2 = Composer

object p_2 {
    fun I(): Boolean = isTraceInProgress()

    fun Q(key: Int, dirty1: Int, dirty2: Int, info: String) = traceEventStart(key, dirty1, dirty2, info)

    fun P() = traceEventEnd()
}

object t0_2 {
    private const val LOW_BITS = 0b001_001_001_001_001_001_001_001_001_001_0
    private const val HIGH_BITS = LOW_BITS shl 1

    /**
     * The runtime's updateChangedFlags, which it keeps internal: on a restart every argument that
     * was "different" is now "same", while "static" stays.
     */
    fun a(flags: Int): Int {
        val low = flags and LOW_BITS
        val high = flags and HIGH_BITS
        return (flags and (LOW_BITS or HIGH_BITS).inv()) or low or (high shr 1) or ((low shl 1) and high)
    }
}

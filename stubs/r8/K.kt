// Stand-in for the R8 names in package K that HabitListAppWidget.kt calls: Compose's Dp (which
// travels as its Float value) and sp, handed on to the real Compose units.
package K

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object a_2 {
    fun e(value: Float): Float = value
}

object e_2 {
    fun a(value: Double): TextUnit = value.sp
}

object d_2 {
    fun a(unit: TextUnit): TextUnit = unit
}

// Stand-in for the R8 name W0.c_2 that HabitListAppWidget.kt calls: Glance's ColorProvider(Color),
// with colours travelling as their Long value.
package W0

import androidx.compose.ui.graphics.Color
import androidx.glance.unit.ColorProvider

object c_2 {
    fun b(color: Long): ColorProvider = ColorProvider(Color(color.toULong()))
}

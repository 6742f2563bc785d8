// Stand-in for the R8 name I.a_2 that HabitListAppWidget.kt calls: Compose's Color.copy, with
// colours travelling as their Long value, handed on to the real Color.
package I

import androidx.compose.ui.graphics.Color

object a_2 {
    /** A set bit in mask (alpha 1, red 2, green 4, blue 8) keeps that channel of the colour. */
    fun e(color: Long, alpha: Float, red: Float, green: Float, blue: Float, mask: Int, marker: Any?): Long {
        val source = Color(color.toULong())
        return source.copy(
            alpha = if (mask and 1 != 0) source.alpha else alpha,
            red = if (mask and 2 != 0) source.red else red,
            green = if (mask and 4 != 0) source.green else green,
            blue = if (mask and 8 != 0) source.blue else blue,
        ).value.toLong()
    }
}

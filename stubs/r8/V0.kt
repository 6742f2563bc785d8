// Stand-in for the R8 names in package V0 that HabitListAppWidget.kt calls: Glance's Text, handed
// on to the real Glance.
package V0

import androidx.compose.runtime.Composer
import androidx.glance.GlanceModifier
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.dorrivio.dorrivio_mobile.glance.runComposable

object h_2 {
    /** A set bit in default (modifier 2, maxLines 8) leaves that argument to Text's default. */
    fun a(text: String, modifier: GlanceModifier?, style: TextStyle, maxLines: Int, composer: Composer, changed: Int, default: Int) =
        composer.runComposable {
            Text(
                text,
                if (default and 2 != 0) GlanceModifier else modifier!!,
                style,
                if (default and 8 != 0) Int.MAX_VALUE else maxLines,
            )
        }
}

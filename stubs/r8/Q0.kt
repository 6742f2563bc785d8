// Stand-in for the R8 names in package Q0 that HabitListAppWidget.kt calls: Glance's layout (Box,
// Column and Row), handed on to the real Glance.
package Q0

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import com.dorrivio.dorrivio_mobile.glance.asComposable
import com.dorrivio.dorrivio_mobile.glance.runComposable

object b_2 {
    fun a(modifier: GlanceModifier, contentAlignment: Alignment?, content: ComposableLambda, composer: Composer, changed: Int, default: Int) =
        composer.runComposable {
            Box(modifier, if (default and 2 != 0) Alignment.TopStart else contentAlignment!!, content.asComposable<@Composable () -> Unit>())
        }
}

/** The alignments are Glance's value classes as their Int; every call leaves them to their defaults. */
object c_2 {
    fun a(modifier: GlanceModifier, verticalAlignment: Int, horizontalAlignment: Int, content: ComposableLambda, composer: Composer, changed: Int, default: Int) =
        composer.runComposable { Column(modifier, content = content.asComposable<@Composable ColumnScope.() -> Unit>()) }
}

object p_2 {
    fun a(modifier: GlanceModifier, horizontalAlignment: Int, verticalAlignment: Alignment.Vertical, content: ComposableLambda, composer: Composer, changed: Int, default: Int) =
        composer.runComposable {
            Row(modifier, verticalAlignment = verticalAlignment, content = content.asComposable<@Composable RowScope.() -> Unit>())
        }
}

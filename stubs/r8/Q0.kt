// Stand-in for the R8 names in package Q0 that HabitListAppWidget.kt calls: Glance's layout (Box,
// Column, Row, padding and sizes), handed on to the real Glance.
package Q0

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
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

object n_2 {
    fun b(modifier: GlanceModifier, all: Float): GlanceModifier = modifier.padding(all.dp)

    /** A set bit in mask (start 1, top 2, end 4, bottom 8) leaves that side at its default, 0. */
    fun f(modifier: GlanceModifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int, marker: Any?): GlanceModifier =
        modifier.padding(
            start = if (mask and 1 != 0) 0.dp else start.dp,
            top = if (mask and 2 != 0) 0.dp else top.dp,
            end = if (mask and 4 != 0) 0.dp else end.dp,
            bottom = if (mask and 8 != 0) 0.dp else bottom.dp,
        )
}

object s_2 {
    fun b(modifier: GlanceModifier): GlanceModifier = modifier.fillMaxSize()

    fun c(modifier: GlanceModifier): GlanceModifier = modifier.fillMaxWidth()

    fun e(modifier: GlanceModifier, size: Float): GlanceModifier = modifier.size(size.dp)
}

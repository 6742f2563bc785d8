// Stand-in for the R8 name L0.i_2 that HabitListAppWidget.kt calls: Glance's LazyColumn, handed on
// to the real Glance (LazyListScope's items is LazyListScope.Companion.items in the glance package).
package L0

import androidx.compose.runtime.Composer
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.LazyListScope
import com.dorrivio.dorrivio_mobile.glance.runComposable

object i_2 {
    /** horizontalAlignment is Glance's value class as its Int; every call leaves it to its default (bit 2). */
    fun a(
        modifier: GlanceModifier,
        horizontalAlignment: Int,
        content: (LazyListScope) -> Unit,
        composer: Composer,
        changed: Int,
        default: Int,
    ) = composer.runComposable { LazyColumn(modifier, content = content) }
}

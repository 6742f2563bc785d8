// Stand-in for the R8 names in package L0 that HabitListAppWidget.kt calls: Glance's LazyColumn,
// LazyListScope and LazyItemScope, handed on to the real Glance (LazyListScope's items is
// LazyListScope.Companion.a in the glance package).
package L0

import androidx.compose.runtime.Composer
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.LazyItemScope
import androidx.glance.appwidget.lazy.LazyListScope
import com.dorrivio.dorrivio_mobile.glance.runComposable

typealias j_2 = LazyListScope

typealias h_2 = LazyItemScope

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

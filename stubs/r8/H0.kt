// Stand-in for the R8 name H0.b_2 that HabitListAppWidget.kt calls: Glance's clickable, handed on
// to the real Glance.
package H0

import androidx.glance.GlanceModifier
import androidx.glance.action.Action
import androidx.glance.action.clickable

object b_2 {
    fun a(modifier: GlanceModifier, onClick: Action): GlanceModifier = modifier.clickable(onClick)
}


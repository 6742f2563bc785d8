// Stand-in for the R8 name U0.c_2 that HabitListAppWidget.kt names: Glance's GlanceStateDefinition.
package U0

import androidx.glance.state.GlanceStateDefinition

typealias c_2<T> = GlanceStateDefinition<T>

// Stand-in for the R8 names unnamed.b_2 and unnamed.c_2 that HabitListAppWidget.kt names: the
// home_widget plugin's HomeWidgetGlanceState and HomeWidgetGlanceStateDefinition.
package unnamed

import es.antonborri.home_widget.HomeWidgetGlanceState
import es.antonborri.home_widget.HomeWidgetGlanceStateDefinition

typealias b_2 = HomeWidgetGlanceState

typealias c_2 = HomeWidgetGlanceStateDefinition

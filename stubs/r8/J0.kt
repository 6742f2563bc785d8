// Stand-in for the R8 name J0.i_2 that HabitListAppWidget.kt calls: Glance's actionRunCallback,
// handed on to the real Glance.
package J0

import androidx.glance.action.Action
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import androidx.glance.appwidget.action.actionRunCallback

object i_2 {
    fun <T : ActionCallback> a(callback: Class<T>, parameters: ActionParameters): Action =
        actionRunCallback(callback, parameters)
}

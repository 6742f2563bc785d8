// Stand-in for the R8 names in package H0 that HabitListAppWidget.kt calls: Glance's Action,
// clickable, ActionParameters keys, actionParametersOf and actionStartActivity, handed on to the real
// Glance.
package H0

import android.app.Activity
import androidx.glance.GlanceModifier
import androidx.glance.action.Action
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.action.clickable

typealias a_2 = Action

object b_2 {
    fun a(modifier: GlanceModifier, onClick: Action): GlanceModifier = modifier.clickable(onClick)
}

object d_2 {
    class a_2<T : Any>(name: String) {
        private val key = ActionParameters.Key<T>(name)

        fun b(value: T): ActionParameters.Pair<T> = key to value
    }
}

object e_2 {
    fun a(vararg pairs: ActionParameters.Pair<out Any>): ActionParameters = actionParametersOf(*pairs)
}

object i_2 {
    fun a(activity: Class<out Activity>, parameters: ActionParameters): Action = actionStartActivity(activity, parameters)
}

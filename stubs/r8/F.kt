// Stand-in for the R8 name F.c_2 that HabitListAppWidget.kt calls: the Compose runtime's composable
// lambda factories, handed on to the real runtime.
package F

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object c_2 {
    fun c(key: Int, tracked: Boolean, block: Any): ComposableLambda =
        composableLambdaInstance(key, tracked, block)

    fun e(key: Int, tracked: Boolean, block: Any, composer: Composer, changed: Int): ComposableLambda =
        composableLambda(composer, key, tracked, block)
}

// Stand-in for the R8 name K0.a_2 that HabitListAppWidget.kt calls: Glance's components.Scaffold,
// handed on to the real Glance.
package K0

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.components.Scaffold
import androidx.glance.unit.ColorProvider
import com.dorrivio.dorrivio_mobile.glance.asComposable
import com.dorrivio.dorrivio_mobile.glance.runComposable

object a_2 {
    fun a(
        modifier: GlanceModifier,
        titleBar: ComposableLambda?,
        backgroundColor: ColorProvider,
        horizontalPadding: Dp,
        content: ComposableLambda,
        composer: Composer,
        changed: Int,
        default: Int,
    ) = composer.runComposable {
        Scaffold(
            modifier,
            if (default and 2 != 0) null else titleBar?.asComposable<@Composable () -> Unit>(),
            backgroundColor,
            horizontalPadding,
            content.asComposable<@Composable () -> Unit>(),
        )
    }
}

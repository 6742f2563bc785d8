// Stand-in for the R8 names in package I0 that HabitListAppWidget.kt calls: Glance's provideContent
// and CircularProgressIndicator, handed on to the real Glance.
package I0

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import androidx.glance.unit.ColorProvider
import com.dorrivio.dorrivio_mobile.glance.asComposable
import com.dorrivio.dorrivio_mobile.glance.runComposable

object J_2 {
    suspend fun a(widget: GlanceAppWidget, content: ComposableLambda): Nothing =
        widget.provideContent(content.asComposable<@Composable () -> Unit>())
}

object m_2 {
    fun a(modifier: GlanceModifier, color: ColorProvider, composer: Composer, changed: Int, default: Int) =
        composer.runComposable { CircularProgressIndicator(modifier, color) }
}

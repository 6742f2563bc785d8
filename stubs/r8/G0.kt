// Stand-in for the R8 names in package G0 that HabitListAppWidget.kt calls: Glance's GlanceTheme,
// Image and ColorFilter's stability flag, handed on to the real Glance.
package G0

import androidx.compose.runtime.Composer
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.color.ColorProviders
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import com.dorrivio.dorrivio_mobile.glance.asComposable
import com.dorrivio.dorrivio_mobile.glance.runComposable

object v_2 {
    const val b = 0

    object a {
        fun a(composer: Composer, changed: Int): ColorProviders = composer.runComposable { GlanceTheme.colors }
    }
}

object w_2 {
    fun a(colors: ColorProviders, content: ComposableLambda, composer: Composer, changed: Int, default: Int) =
        composer.runComposable { GlanceTheme(colors, content.asComposable<@Composable () -> Unit>()) }
}

object y_2 {
    /** contentScale is Glance's value class as its Int; every call leaves it to its default (bit 8). */
    fun a(
        provider: ImageProvider,
        contentDescription: String?,
        modifier: GlanceModifier,
        contentScale: Int,
        colorFilter: ColorFilter?,
        composer: Composer,
        changed: Int,
        default: Int,
    ) = composer.runComposable { Image(provider, contentDescription, modifier, colorFilter = colorFilter) }
}

object g_2 {
    const val c = 0
}


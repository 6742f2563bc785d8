// Stand-in for the R8 names that HabitListAppWidget.kt calls as members of real types
// (ColorProviders, ColorProvider, RowScope, LazyListScope, GsonBuilder, Gson and the widget state):
// extension functions in the caller's own package, handed on to the real Glance and Gson. Also the
// Compose runtime's updateChangedFlags and rememberComposableLambda, and the project's own
// composables, in the form that takes the composer by hand.
package com.dorrivio.dorrivio_mobile.glance

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.lazy.LazyItemScope
import androidx.glance.appwidget.lazy.LazyListScope
import androidx.glance.layout.RowScope
import androidx.glance.unit.ColorProvider

/** Runs a composable through a composer that compiled code passes by hand. */
@Suppress("UNCHECKED_CAST")
internal fun <T> Composer.runComposable(content: @Composable () -> T): T = (content as (Composer, Int) -> T)(this, 0)

/**
 * A compiled lambda as the composable type that Glance takes. The cast is unchecked: Kotlin's own
 * cast to a function type takes a ComposableLambda for a function of two parameters only.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> ComposableLambda.asComposable(): T = this as T

/**
 * The runtime's updateChangedFlags, which it keeps internal: on a restart every argument that was
 * "different" is now "same", while "static" stays.
 */
fun updateChangedFlags(flags: Int): Int {
    val low = flags and CHANGED_LOW_BITS
    val high = flags and CHANGED_HIGH_BITS
    return (flags and (CHANGED_LOW_BITS or CHANGED_HIGH_BITS).inv()) or low or (high shr 1) or ((low shl 1) and high)
}

private const val CHANGED_LOW_BITS = 0b001_001_001_001_001_001_001_001_001_001_0
private const val CHANGED_HIGH_BITS = CHANGED_LOW_BITS shl 1

/** rememberComposableLambda, which is composable, with the composer passed by hand. */
fun rememberComposableLambda(key: Int, tracked: Boolean, block: Any, composer: Composer, changed: Int): ComposableLambda =
    composableLambda(composer, key, tracked, block)

fun ColorProvider.a(context: Context): Long = getColor(context).value.toLong()

fun RowScope.a(modifier: GlanceModifier): GlanceModifier = modifier.defaultWeight()

/** LazyListScope.items; a set bit 2 in mask leaves itemId to its default. */
fun LazyListScope.Companion.items(
    scope: LazyListScope,
    count: Int,
    itemId: ((Int) -> Long)?,
    content: ComposableLambda,
    mask: Int,
    marker: Any?,
) {
    val itemContent = content.asComposable<@Composable LazyItemScope.(Int) -> Unit>()
    if (mask and 2 != 0) scope.items(count, itemContent = itemContent) else scope.items(count, itemId!!, itemContent)
}

fun WidgetEmptyState(context: Context, composer: Composer, changed: Int) =
    composer.runComposable { WidgetEmptyState(context) }

/** A set bit 4 in default leaves size to NetworkImage's default. */
fun NetworkImage(context: Context, uri: Uri, size: Float, composer: Composer, changed: Int, default: Int) =
    composer.runComposable { if (default and 4 != 0) NetworkImage(context, uri) else NetworkImage(context, uri, size.dp) }

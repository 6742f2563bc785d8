// Stand-in: what HabitListAppWidget.kt calls in its compiled form, each under its own name in the
// caller's package and handed on to the real Compose runtime and Glance. The composables take the
// composer passed by hand (the real ones can be called only from a composable function); modifiers,
// LazyListScope's items and Color.copy take their receiver as the first argument and, where the
// call leaves some arguments to their defaults, a mask of them. Also the runtime's
// updateChangedFlags, which it keeps internal, and the project's own composables in that form.
package com.dorrivio.dorrivio_mobile.glance

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.ImageProvider
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.lazy.LazyItemScope
import androidx.glance.appwidget.lazy.LazyListScope
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.color.ColorProviders
import androidx.glance.layout.Alignment
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.RowScope
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

/** The stability flag that compiled calls pass for an argument of a stable class. */
const val STABLE = 0

/** Runs a composable through a composer that compiled code passes by hand. */
@Suppress("UNCHECKED_CAST")
private fun <T> Composer.runComposable(content: @Composable () -> T): T = (content as (Composer, Int) -> T)(this, 0)

/**
 * A compiled lambda as the composable type that Glance takes. The cast is unchecked: Kotlin's own
 * cast to a function type takes a ComposableLambda for a function of two parameters only.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> ComposableLambda.asComposable(): T = this as T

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

fun rememberComposableLambda(key: Int, tracked: Boolean, block: Any, composer: Composer, changed: Int): ComposableLambda =
    composableLambda(composer, key, tracked, block)

suspend fun GlanceAppWidget.provideContent(content: ComposableLambda): Nothing =
    provideContent(content.asComposable<@Composable () -> Unit>())

fun GlanceTheme.getColors(composer: Composer, changed: Int): ColorProviders = composer.runComposable { colors }

fun GlanceTheme(colors: ColorProviders, content: ComposableLambda, composer: Composer, changed: Int, default: Int) =
    composer.runComposable { androidx.glance.GlanceTheme(colors, content.asComposable<@Composable () -> Unit>()) }

/** A set bit 2 in default leaves titleBar to its default. */
fun Scaffold(
    modifier: GlanceModifier,
    titleBar: ComposableLambda?,
    backgroundColor: ColorProvider,
    horizontalPadding: Dp,
    content: ComposableLambda,
    composer: Composer,
    changed: Int,
    default: Int,
) = composer.runComposable {
    androidx.glance.appwidget.components.Scaffold(
        modifier,
        if (default and 2 != 0) null else titleBar?.asComposable<@Composable () -> Unit>(),
        backgroundColor,
        horizontalPadding,
        content.asComposable<@Composable () -> Unit>(),
    )
}

/** horizontalAlignment is Glance's value class as its Int; every call leaves it to its default (bit 2). */
fun LazyColumn(
    modifier: GlanceModifier,
    horizontalAlignment: Int,
    content: (LazyListScope) -> Unit,
    composer: Composer,
    changed: Int,
    default: Int,
) = composer.runComposable { androidx.glance.appwidget.lazy.LazyColumn(modifier, content = content) }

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

/** RowScope's defaultWeight, with the modifier as an argument. */
fun RowScope.defaultWeight(modifier: GlanceModifier): GlanceModifier = modifier.defaultWeight()

fun clickable(modifier: GlanceModifier, onClick: Action): GlanceModifier = modifier.clickable(onClick)

fun background(modifier: GlanceModifier, color: Color): GlanceModifier = modifier.background(color)

fun cornerRadius(modifier: GlanceModifier, radius: Dp): GlanceModifier = modifier.cornerRadius(radius)

fun size(modifier: GlanceModifier, size: Dp): GlanceModifier = modifier.size(size)

fun fillMaxSize(modifier: GlanceModifier): GlanceModifier = modifier.fillMaxSize()

fun fillMaxWidth(modifier: GlanceModifier): GlanceModifier = modifier.fillMaxWidth()

fun padding(modifier: GlanceModifier, all: Dp): GlanceModifier = modifier.padding(all)

/** A set bit in mask (start 1, top 2, end 4, bottom 8) leaves that side at its default, 0. */
fun padding(modifier: GlanceModifier, start: Dp, top: Dp, end: Dp, bottom: Dp, mask: Int, marker: Any?): GlanceModifier =
    modifier.padding(
        start = if (mask and 1 != 0) 0.dp else start,
        top = if (mask and 2 != 0) 0.dp else top,
        end = if (mask and 4 != 0) 0.dp else end,
        bottom = if (mask and 8 != 0) 0.dp else bottom,
    )

/** A set bit in mask (alpha 1, red 2, green 4, blue 8) keeps that channel of the colour. */
fun Color.Companion.copy(color: Color, alpha: Float, red: Float, green: Float, blue: Float, mask: Int, marker: Any?): Color =
    color.copy(
        alpha = if (mask and 1 != 0) color.alpha else alpha,
        red = if (mask and 2 != 0) color.red else red,
        green = if (mask and 4 != 0) color.green else green,
        blue = if (mask and 8 != 0) color.blue else blue,
    )

/** A set bit 2 in default leaves contentAlignment to its default. */
fun Box(modifier: GlanceModifier, contentAlignment: Alignment?, content: ComposableLambda, composer: Composer, changed: Int, default: Int) =
    composer.runComposable {
        androidx.glance.layout.Box(
            modifier,
            if (default and 2 != 0) Alignment.TopStart else contentAlignment!!,
            content.asComposable<@Composable () -> Unit>(),
        )
    }

/** The alignments are Glance's value classes as their Int; every call leaves them to their defaults. */
fun Column(modifier: GlanceModifier, verticalAlignment: Int, horizontalAlignment: Int, content: ComposableLambda, composer: Composer, changed: Int, default: Int) =
    composer.runComposable { androidx.glance.layout.Column(modifier, content = content.asComposable<@Composable ColumnScope.() -> Unit>()) }

/** horizontalAlignment is Glance's value class as its Int; every call leaves it to its default. */
fun Row(modifier: GlanceModifier, horizontalAlignment: Int, verticalAlignment: Alignment.Vertical, content: ComposableLambda, composer: Composer, changed: Int, default: Int) =
    composer.runComposable {
        androidx.glance.layout.Row(modifier, verticalAlignment = verticalAlignment, content = content.asComposable<@Composable RowScope.() -> Unit>())
    }

/** A set bit in default (modifier 2, maxLines 8) leaves that argument to Text's default. */
fun Text(text: String, modifier: GlanceModifier?, style: TextStyle, maxLines: Int, composer: Composer, changed: Int, default: Int) =
    composer.runComposable {
        androidx.glance.text.Text(
            text,
            if (default and 2 != 0) GlanceModifier else modifier!!,
            style,
            if (default and 8 != 0) Int.MAX_VALUE else maxLines,
        )
    }

/** contentScale is Glance's value class as its Int; every call leaves it to its default (bit 8). */
fun Image(
    provider: ImageProvider,
    contentDescription: String?,
    modifier: GlanceModifier,
    contentScale: Int,
    colorFilter: ColorFilter?,
    composer: Composer,
    changed: Int,
    default: Int,
) = composer.runComposable { androidx.glance.Image(provider, contentDescription, modifier, colorFilter = colorFilter) }

fun CircularProgressIndicator(modifier: GlanceModifier, color: ColorProvider, composer: Composer, changed: Int, default: Int) =
    composer.runComposable { androidx.glance.appwidget.CircularProgressIndicator(modifier, color) }

fun WidgetEmptyState(context: Context, composer: Composer, changed: Int) =
    composer.runComposable { WidgetEmptyState(context) }

/** A set bit 4 in default leaves size to NetworkImage's default. */
fun NetworkImage(context: Context, uri: Uri, size: Dp, composer: Composer, changed: Int, default: Int) =
    composer.runComposable { if (default and 4 != 0) NetworkImage(context, uri) else NetworkImage(context, uri, size) }

/*
 * Holds one fixed palette of nine colour providers and maps it onto the roles of Glance's colour
 * set, so most of the colours fill several roles at once.
 */
package com.dorrivio.dorrivio_mobile.glance

import androidx.compose.ui.graphics.Color
import androidx.glance.color.colorProviders
import androidx.glance.unit.ColorProvider

/**
 * The app's own colours, for Android before 12 where the widgets get no dynamic system colours.
 */
object DorrivioGlanceColorScheme {
    private val brand = ColorProvider(Color(0xFF3F51B5))
    /**
     * Text and icons on each filled role: primary, secondary, tertiary and error.
     */
    private val onBrand = ColorProvider(Color.White)
    /**
     * One colour serves all four container roles, surfaceVariant and inversePrimary, so changing
     * it recolours each of them.
     */
    private val container = ColorProvider(Color(0xFFDDE1FF))
    private val onContainer = ColorProvider(Color(0xFF001258))
    private val accent = ColorProvider(Color(0xFF00897B))
    private val error = ColorProvider(Color(0xFFB3261E))
    /**
     * Also fills background, inverseOnSurface and widgetBackground.
     */
    private val surface = ColorProvider(Color(0xFFFBF8FF))
    /**
     * Also fills onBackground and inverseSurface, so the inverse pair is the surface pair swapped.
     */
    private val onSurface = ColorProvider(Color(0xFF1B1B21))
    /**
     * Doubles as secondary, outline and onSurfaceVariant.
     */
    private val muted = ColorProvider(Color(0xFF5C5D72))

    /**
     * Every role is passed by name, so the order of the arguments here does not matter.
     */
    val colors = colorProviders(
        primary = brand,
        onPrimary = onBrand,
        primaryContainer = container,
        onPrimaryContainer = onContainer,
        secondary = muted,
        onSecondary = onBrand,
        secondaryContainer = container,
        onSecondaryContainer = onContainer,
        tertiary = accent,
        onTertiary = onBrand,
        tertiaryContainer = container,
        onTertiaryContainer = onContainer,
        error = error,
        errorContainer = container,
        onError = onBrand,
        onErrorContainer = onContainer,
        background = surface,
        onBackground = onSurface,
        surface = surface,
        onSurface = onSurface,
        surfaceVariant = container,
        onSurfaceVariant = muted,
        outline = muted,
        inverseOnSurface = surface,
        inverseSurface = onSurface,
        inversePrimary = container,
        widgetBackground = surface,
    )
}

/*
 * Draws a home-screen widget that lists habits from state kept by the home_widget package's Glance
 * state definition. provideGlance chooses a color scheme, wraps everything in GlanceTheme, reads
 * the HomeWidgetGlanceState from LocalState and hands it to Content. Content decodes the JSON
 * stored under "habits" and shows either HabitListView or an empty state; each list row is drawn
 * by HabitListItemView, which ends in a Loader or a tappable IconImage. Per-habit loading flags
 * come from preference keys built as "loading_habit_" plus the habit id, and icon taps run
 * UpdateHabitStatus with the habit id and the completion value to set. Each drawing function opens
 * a restart group on the composer it is given, emits its children, closes the group and registers
 * a lambda that reruns it.
 */
package com.dorrivio.dorrivio_mobile.glance

import android.content.Context
import android.net.Uri
import android.os.Build

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.ImageProvider
import androidx.glance.LocalState
import androidx.glance.action.Action
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.lazy.LazyItemScope
import androidx.glance.appwidget.lazy.LazyListScope
import androidx.glance.layout.Alignment
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.RowScope
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.text.FontWeight
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.dorrivio.dorrivio_mobile.MainActivity
import com.dorrivio.dorrivio_mobile.R

import es.antonborri.home_widget.HomeWidgetGlanceState
import es.antonborri.home_widget.HomeWidgetGlanceStateDefinition

import java.util.Date

/**
 * Widget whose state comes from HomeWidgetGlanceStateDefinition. Each drawing function below takes
 * the current Composer and a changed-flags Int as its last two parameters, so it can only be
 * called from inside a running composition, and it must pass its own composer, not the parent's,
 * to the children it emits.
 */
class HabitListAppWidget : GlanceAppWidget() {

    /**
     * Top-level body of the widget. It decodes the habit data, then builds a Scaffold whose tap
     * opens MainActivity with an empty parameter set and whose background is the enclosing
     * GlanceTheme's widgetBackground color resolved against context. The Scaffold's content lambda
     * picks between the habit list and the empty state. It expects to run inside the GlanceTheme
     * set up in provideGlance, because every color here is read from that theme.
     */
    private fun Content(context: Context, currentState: HomeWidgetGlanceState, parentComposer: Composer, changed: Int) {
        // Opens a restart group under this function's fixed key. Every path through the body must
        // reach endRestartGroup below, or the composer's group structure goes out of balance.
        val composer = parentComposer.startRestartGroup(860046566)
        // Tracing runs only while a trace is in progress. Each traceEventStart in this file is
        // paired with a traceEventEnd that uses the same check at the end of the same block.
        if (isTraceInProgress()) {
            traceEventStart(
                860046566,
                changed,
                -1,
                "com.dorrivio.dorrivio_mobile.glance.HabitListAppWidget.Content (HabitListAppWidget.kt:105)"
            )
        }

        // The data is decoded again on each run of Content, so a new value stored under "habits"
        // shows up the next time this body runs. A null result means nothing was stored under that
        // key.
        val data = getWidgetData(currentState)
        // The Scaffold keeps 12 of padding on each side of the list.
        val horizontalPadding = 12.dp

        // Tapping the widget opens the app
        Scaffold(
            clickable(
                GlanceModifier,
                actionStartActivity(
                    MainActivity::class.java,
                    actionParametersOf()
                )
            ),
            null,
            ColorProvider(
                GlanceTheme.getColors(
                    composer,
                    STABLE
                ).widgetBackground.getColor(context)
            ),
            horizontalPadding,
            rememberComposableLambda(
                -1911867905,
                true,
                { composer: Composer, changed: Int ->
                    if ((changed and 11) != 2 || !composer.skipping) {
                        if (isTraceInProgress()) {
                            traceEventStart(
                                -1911867905,
                                changed,
                                -1,
                                "com.dorrivio.dorrivio_mobile.glance.HabitListAppWidget.Content.<anonymous> (HabitListAppWidget.kt:113)"
                            )
                        }

                        // The list is drawn only when decoding gave a value and its habits list
                        // has at least one entry. Null data and an empty habits list both fall
                        // through to WidgetEmptyState. For example, a stored value whose habits
                        // array is [] shows the empty state, not an empty list.
                        if (data != null && data.habits.isNotEmpty()) {
                            // Each branch is bracketed by startReplaceGroup with its own key and a
                            // matching endReplaceGroup(). Keep these pairs balanced when adding or
                            // reordering branches.
                            composer.startReplaceGroup(486252367)
                            // The shared state is passed down so that each row can look up its own
                            // loading flag while the list is built.
                            HabitListView(context, data, currentState, composer, 584)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(486178742)
                            WidgetEmptyState(context, composer, 8)
                            composer.endReplaceGroup()
                        }
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    } else {
                        // This branch is taken when the changed flags and the composer's skipping
                        // state allow this content to be reused. It jumps to the end of the group
                        // without emitting anything, so the list or empty state from the last run
                        // stays as it was.
                        composer.skipToGroupEnd()
                    }
                },
                composer,
                54
            ),
            composer,
            28160,
            2
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        // When endRestartGroup() returns null, nothing is registered and the function just returns.
        // Otherwise, the registered lambda calls Content again with the same context and state.
        val endRestartGroup = composer.endRestartGroup() ?: return
        // The lambda ignores the changedFlags argument it receives and builds its flags from the
        // changed value captured in this call, so a rerun starts from the same inputs as the call
        // that registered it.
        endRestartGroup.updateScope { composer: Composer, changedFlags: Int ->
            Content(
                context,
                currentState,
                composer,
                updateChangedFlags(
                    changed or 1
                )
            )
        }
    }

    /**
     * Lays out every habit in a LazyColumn padded 16 dp above and below, with no horizontal
     * padding. The column gets one item per entry in data.habits. Each item is built from its
     * index: it pairs the habit at that index with the full completions list, looks up that
     * habit's loading flag in currentState and draws a HabitListItemView. The rows follow the
     * order of data.habits.
     */
    fun HabitListView(
        context: Context,
        data: WidgetData,
        currentState: HomeWidgetGlanceState,
        parentComposer: Composer,
        changed: Int
    ) {
        val composer = parentComposer.startRestartGroup(-570408082)
        if (isTraceInProgress()) {
            traceEventStart(
                -570408082,
                changed,
                -1,
                "com.dorrivio.dorrivio_mobile.glance.HabitListAppWidget.HabitListView (HabitListAppWidget.kt:122)"
            )
        }

        // The item count is read from data.habits.size when the list scope runs, and each item
        // indexes data.habits with its own position. The list and the count therefore have to come
        // from the same data value, or indexing can run past the end.
        LazyColumn(
            padding(
                GlanceModifier,
                0.dp,
                16.dp,
                0.dp,
                16.dp,
                5,
                null
            ),
            0,
            { listScope: LazyListScope ->
                LazyListScope.items(
                    listScope,
                    data.habits.size,
                    null,
                    composableLambdaInstance(
                        1345186662,
                        true,
                        { itemScope: LazyItemScope, i: Int, composer: Composer, changed: Int,
                            ->
                            if (isTraceInProgress()) {
                                traceEventStart(
                                    1345186662,
                                    changed,
                                    -1,
                                    "com.dorrivio.dorrivio_mobile.glance.HabitListAppWidget.HabitListView.<anonymous>.<anonymous> (HabitListAppWidget.kt:127)"
                                )
                            }
                            // Each row pairs one habit with the full completions list.
                            val habitEntry = WidgetHabitListItem(
                                data.habits[i],
                                data.completions
                            )

                            // A habit with no flag stored for its id counts as not loading, so it
                            // shows its toggle icon.
                            val isHabitLoading =
                                getHabitLoadingStatus(currentState, habitEntry.id)

                            HabitListItemView(
                                context,
                                habitEntry,
                                isHabitLoading,
                                composer,
                                72
                            )

                            if (isTraceInProgress()) {
                                traceEventEnd()
                            }
                        }
                    ),
                    2,
                    null
                )
            },
            composer,
            0,
            2
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        // Same rerun pattern as Content. The lambda captures data and currentState from this call,
        // so a rerun draws the same habits until a new call from Content supplies new values.
        val endRestartGroup = composer.endRestartGroup() ?: return
        endRestartGroup.updateScope(
            { composer: Composer, changedFlags: Int ->
                HabitListView(
                    context,
                    data,
                    currentState,
                    composer,
                    updateChangedFlags(changed or 1)
                )
            }
        )
    }

    /**
     * Draws one habit row across the full width, with its children centered vertically: a 48 dp
     * image, a weighted text column, then a trailing control. The control is a Loader while
     * isLoading is true. Otherwise a completed habit shows a check icon and an incomplete one
     * shows a faded close icon. For example, when isCompleted is false and no loading flag is set,
     * the row shows the close icon, and a tap runs UpdateHabitStatus with habitId set to data.id
     * and isCompleted set to "true".
     */
    fun HabitListItemView(
        context: Context,
        data: WidgetHabitListItem,
        isLoading: Boolean,
        parentComposer: Composer,
        changed: Int
    ) {
        val composer = parentComposer.startRestartGroup(43378194)
        if (isTraceInProgress()) {
            traceEventStart(
                43378194,
                changed,
                -1,
                "com.dorrivio.dorrivio_mobile.glance.HabitListAppWidget.HabitListItemView (HabitListAppWidget.kt:139)"
            )
        }

        // Used only as the image's size. The text column's weight takes whatever width is left
        // after this image and the 24 dp trailing control.
        val imageSize = 48.dp

        Row(
            fillMaxWidth(
                GlanceModifier
            ),
            0,
            Alignment.CenterVertically,
            rememberComposableLambda(
                894306862,
                true,
                { rowScope: RowScope, composer: Composer, changed: Int ->
                    if (isTraceInProgress()) {
                        traceEventStart(
                            894306862,
                            changed,
                            -1,
                            "com.dorrivio.dorrivio_mobile.glance.HabitListAppWidget.HabitListItemView.<anonymous> (HabitListAppWidget.kt:144)"
                        )
                    }

                    // The image comes first in the row, so it sits at the start edge. It is loaded
                    // from data.imageUri at imageSize.
                    NetworkImage(
                        context,
                        data.imageUri,
                        imageSize,
                        composer,
                        456,
                        0
                    )

                    // The text column takes its modifier from rowScope, with 8 on each side
                    // between the image and the icon.
                    Column(
                        padding(
                            rowScope.defaultWeight(
                                GlanceModifier
                            ),
                            8.dp,
                            0.dp,
                            8.dp,
                            0.dp,
                            10,
                            null
                        ),
                        0,
                        0,
                        rememberComposableLambda(
                            -289100296,
                            true,
                            { columnScope: ColumnScope, composer: Composer, changed: Int ->
                                if (isTraceInProgress()) {
                                    traceEventStart(
                                        -289100296,
                                        changed,
                                        -1,
                                        "com.dorrivio.dorrivio_mobile.glance.HabitListAppWidget.HabitListItemView.<anonymous>.<anonymous> (HabitListAppWidget.kt:154)"
                                    )
                                }

                                // The habit name is drawn in the theme's primary color at 14 sp,
                                // bold, and limited to one line.
                                Text(
                                    data.name,
                                    null,
                                    TextStyle(
                                        ColorProvider(
                                            GlanceTheme.getColors(
                                                composer,
                                                STABLE
                                            ).primary.getColor(context)
                                        ),
                                        14.0.sp,
                                        FontWeight.Bold
                                    ),
                                    1,
                                    composer,
                                    3072,
                                    2
                                )

                                // The completion line fills R.string.habit_completion_count with
                                // completionCount and then frequency, in that order. The
                                // resource's placeholders must take two arguments in that order
                                // and with matching types, otherwise getString formats the wrong
                                // values or throws.
                                Text(
                                    context.getString(
                                        R.string.habit_completion_count,
                                        data.completionCount,
                                        data.frequency
                                    ),
                                    null,
                                    TextStyle(
                                        ColorProvider(
                                            GlanceTheme.getColors(
                                                composer,
                                                STABLE
                                            ).secondary.getColor(context)
                                        ),
                                        11.0.sp,
                                        FontWeight.Bold
                                    ),
                                    0,
                                    composer,
                                    0,
                                    10
                                )
                                if (isTraceInProgress()) {
                                    traceEventEnd()
                                }
                            },
                            composer,
                            54
                        ),
                        composer,
                        3072,
                        6
                    )

                    // The loading check comes before the completion check. A habit whose loading
                    // flag is set therefore shows the spinner whatever its completion state, and
                    // while it loads the row offers no tap action.
                    if (isLoading) {
                        // The three branches (loading, completed, not completed) each use a
                        // distinct key in startReplaceGroup and close with endReplaceGroup(). A new
                        // branch needs its own key and its own endReplaceGroup().
                        composer.startReplaceGroup(-1035445767)
                        Loader(context, composer, 8)
                        composer.endReplaceGroup()
                    } else {
                        // The action parameters use String keys, so UpdateHabitStatus receives the
                        // text "true" or "false", not a Boolean. The key names "habitId" and
                        // "isCompleted" have to match the names the callback reads.
                        if (data.isCompleted) {
                            composer.startReplaceGroup(-1035353697)
                            // Tapping marks the habit as not completed
                            IconImage(
                                icon = R.drawable.ic_check_rounded,
                                backgroundColor = GlanceTheme.getColors(
                                    composer,
                                    STABLE
                                ).primaryContainer.getColor(context),
                                iconColor = GlanceTheme.getColors(
                                    composer,
                                    STABLE
                                )
                                    .onPrimaryContainer.getColor(context),
                                onClick = actionRunCallback(
                                    UpdateHabitStatus::class.java,
                                    actionParametersOf(
                                        ActionParameters.Key<String>("habitId").to(data.id),
                                        ActionParameters.Key<String>("isCompleted").to("false")
                                    )
                                ),
                                parentComposer = composer,
                                changed = 4102
                            )
                            composer.endReplaceGroup()
                        } else {
                            // The close icon draws the theme's primary color at alpha 0.1 for the
                            // background and alpha 0.35 for the glyph. The 0.1 background is the
                            // same one Loader draws, so the chip color stays the same when a
                            // not-completed habit switches to loading.
                            composer.startReplaceGroup(-1034734317)
                            // Tapping marks the habit as completed
                            IconImage(
                                icon = R.drawable.ic_close_rounded,
                                backgroundColor = Color.copy(
                                    GlanceTheme.getColors(
                                        composer,
                                        STABLE
                                    ).primary.getColor(context),
                                    0.1f,
                                    0.0f,
                                    0.0f,
                                    0.0f,
                                    14,
                                    null
                                ),
                                iconColor = Color.copy(
                                    GlanceTheme.getColors(
                                        composer,
                                        STABLE
                                    ).primary.getColor(context),
                                    0.35f,
                                    0.0f,
                                    0.0f,
                                    0.0f,
                                    14,
                                    null
                                ),
                                onClick = actionRunCallback(
                                    UpdateHabitStatus::class.java,
                                    actionParametersOf(
                                        ActionParameters.Key<String>("habitId").to(data.id),
                                        ActionParameters.Key<String>("isCompleted").to("true")
                                    )
                                ),
                                parentComposer = composer,
                                changed = 4102
                            )
                            composer.endReplaceGroup()
                        }
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                },
                composer,
                54
            ),
            composer,
            3072,
            2
        )

        if (isTraceInProgress()) {
            traceEventEnd()
        }
        // A rerun redraws the row with the captured data and isLoading, so a changed loading flag
        // only shows up after HabitListView runs again and passes the new value.
        val endRestartGroup = composer.endRestartGroup() ?: return
        endRestartGroup.updateScope(
            { composer: Composer, changedFlags: Int ->
                HabitListItemView(
                    context,
                    data,
                    isLoading,
                    composer,
                    updateChangedFlags(
                        changed or 1
                    )
                )
            }
        )
    }

    /**
     * Draws a 24 dp tappable chip: the drawable resource icon, tinted with iconColor, over
     * backgroundColor with a 12 dp corner radius. A 12 dp radius on a 24 dp square gives a circle.
     * The whole chip is the click target for onClick.
     */
    fun IconImage(
        icon: Int,
        backgroundColor: Color,
        iconColor: Color,
        onClick: Action,
        parentComposer: Composer,
        changed: Int
    ) {
        val composer = parentComposer.startRestartGroup(1845920397)
        if (isTraceInProgress()) {
            traceEventStart(
                1845920397,
                changed,
                -1,
                "com.dorrivio.dorrivio_mobile.glance.HabitListAppWidget.IconImage (HabitListAppWidget.kt:228)"
            )
        }
        // The modifiers apply in this order: size, corner radius, background, then click. Because
        // size comes first, the rounded background and the click area both cover exactly the 24 dp
        // square.
        val contentModifier =
            clickable(
                background(
                    cornerRadius(
                        size(
                            GlanceModifier,
                            24.dp
                        ),
                        12.dp
                    ),
                    backgroundColor
                ),
                onClick
            )
        // The tint replaces the drawable's own colors with iconColor. That lets the same vector
        // resources show in either theme state. The check and the close icon share one content
        // description.
        Image(
            ImageProvider(
                icon
            ),
            "Clickable Button Image",
            contentModifier,
            0,
            ColorFilter.tint(
                ColorProvider(
                    iconColor
                )
            ),
            composer,
            (STABLE shl 12) or 56,
            8
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        // The lambda reruns IconImage with the same icon, colors and click action captured
        // here.
        val endRestartGroup = composer.endRestartGroup() ?: return
        endRestartGroup.updateScope(
            { composer: Composer, changedFlags: Int ->
                IconImage(
                    icon,
                    backgroundColor,
                    iconColor,
                    onClick,
                    composer,
                    updateChangedFlags(
                        changed or 1
                    )
                )
            }
        )
    }

    /**
     * Shows a spinner in a 24 dp chip with 12 dp corners, whose background is the primary color at
     * alpha 0.1. The chip matches IconImage's size, so the row keeps its layout when a habit
     * switches between loading and its icon. The spinner is drawn in the theme's tertiary color.
     */
    fun Loader(context: Context, parentComposer: Composer, changed: Int) {
        val composer = parentComposer.startRestartGroup(376105118)
        if (isTraceInProgress()) {
            traceEventStart(
                376105118,
                changed,
                -1,
                "com.dorrivio.dorrivio_mobile.glance.HabitListAppWidget.Loader (HabitListAppWidget.kt:205)"
            )
        }
        // Box draws the rounded tinted background, and its content lambda places the progress
        // indicator inside that background.
        Box(
            background(
                cornerRadius(
                    size(
                        GlanceModifier,
                        24.dp
                    ),
                    12.dp
                ),
                Color.copy(
                    GlanceTheme.getColors(
                        composer,
                        STABLE
                    ).primary.getColor(context),
                    0.1f,
                    0.0f,
                    0.0f,
                    0.0f,
                    14,
                    null
                )
            ),
            null,
            rememberComposableLambda(
                1570288764,
                true,
                { composer: Composer, changed: Int ->
                    if ((changed and 11) != 2 || !composer.skipping) {
                        if (isTraceInProgress()) {
                            traceEventStart(
                                1570288764,
                                changed,
                                -1,
                                "com.dorrivio.dorrivio_mobile.glance.HabitListAppWidget.Loader.<anonymous> (HabitListAppWidget.kt:212)"
                            )
                        }
                        // The indicator's modifier chain sets a 12 dp size, then fillMaxSize, then
                        // 4 dp padding, in that order.
                        CircularProgressIndicator(
                            padding(
                                fillMaxSize(
                                    size(
                                        GlanceModifier,
                                        12.dp
                                    )
                                ),
                                4.dp
                            ),
                            ColorProvider(
                                GlanceTheme.getColors(
                                    composer,
                                    STABLE
                                ).tertiary.getColor(context)
                            ),
                            composer,
                            64,
                            0
                        )
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    } else {
                        composer.skipToGroupEnd()
                    }
                },
                composer,
                54
            ),
            composer,
            384,
            2
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        val endRestartGroup = composer.endRestartGroup() ?: return
        endRestartGroup.updateScope(
            { composer: Composer, changedFlags: Int ->
                Loader(
                    context,
                    composer,
                    updateChangedFlags(
                        changed or 1
                    )
                )
            }
        )
    }

    /**
     * Reads the per-habit loading flag from the key "loading_habit_" followed by the habit id; for
     * id "42" the key is "loading_habit_42". A missing key returns false, so a row shows its icon
     * until something stores true under its key.
     */
    private fun getHabitLoadingStatus(currentState: HomeWidgetGlanceState, habitId: String): Boolean {
        return currentState.preferences.getBoolean("loading_habit_" + habitId, false)
    }

    /**
     * Returns null when nothing is stored under "habits". Otherwise it builds a new Gson on every
     * call, with UriTypeAdapter registered for Uri and DateSerializer for Date, and parses the
     * string into WidgetData. Gson throws on malformed JSON, and nothing here catches that, so the
     * exception reaches Content.
     */
    private fun getWidgetData(state: HomeWidgetGlanceState): WidgetData? {
        val serializedData = state.preferences.getString("habits", null)

        return if (serializedData != null) {
            val gson = GsonBuilder().registerTypeAdapter(
                Uri::class.java,
                UriTypeAdapter
            ).registerTypeAdapter(
                Date::class.java,
                DateSerializer
            ).create()

            // The anonymous TypeToken subclass hands Gson the full WidgetData type, so Gson can
            // build the result and its nested fields from that type.
            gson.fromJson(
                serializedData,
                object : TypeToken<WidgetData>() {}.type
            )
        } else {
            null
        }
    }

    /**
     * Returns a new HomeWidgetGlanceStateDefinition on each read. Glance uses this definition to
     * supply LocalState, which is why provideGlance can cast LocalState to HomeWidgetGlanceState.
     */
    override val stateDefinition: GlanceStateDefinition<*>
        get() = HomeWidgetGlanceStateDefinition()

    /**
     * Glance calls this to build the widget. It supplies content that picks the colors, wraps the
     * rest in GlanceTheme, reads the state from LocalState and calls Content with it. The opt-in
     * allows the direct composer.consume call below, which is an InternalComposeApi member.
     */
    @OptIn(InternalComposeApi::class)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent(
            composableLambdaInstance(
                1216345790,
                true,
                { composer: Composer, changed: Int ->
                    if ((changed and 11) != 2 || !composer.skipping) {
                        if (isTraceInProgress()) {
                            traceEventStart(
                                1216345790,
                                changed,
                                -1,
                                "com.dorrivio.dorrivio_mobile.glance.HabitListAppWidget.provideGlance.<anonymous> (HabitListAppWidget.kt:93)"
                            )
                        }

                        // Dynamic system colors on Android 12+, the app's own scheme otherwise
                        composer.startReplaceGroup(-244410999)
                        // The choice is made inside a replace group, so both paths yield a colors
                        // value of the same kind for GlanceTheme.
                        val colors = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            // This reads the colors that GlanceTheme provides at this point in the
                            // composition, before the GlanceTheme call below takes effect.
                            GlanceTheme.getColors(
                                composer,
                                STABLE
                            )
                        } else {
                            // Used on every device below API 31, whatever the system's color
                            // settings are.
                            DorrivioGlanceColorScheme.colors
                        }
                        composer.endReplaceGroup()

                        GlanceTheme(
                            colors,
                            rememberComposableLambda(
                                -1553677401,
                                true,
                                { composer: Composer, changed: Int ->
                                    if ((changed and 11) != 2 || !composer.skipping) {
                                        if (isTraceInProgress()) {
                                            traceEventStart(
                                                -1553677401,
                                                changed,
                                                -1,
                                                "com.dorrivio.dorrivio_mobile.glance.HabitListAppWidget.provideGlance.<anonymous>.<anonymous> (HabitListAppWidget.kt:99)"
                                            )
                                        }
                                        // startReplaceableGroup and endReplaceableGroup bracket
                                        // the LocalState read. Like the replace groups elsewhere
                                        // in this file, the pair must stay balanced.
                                        composer.startReplaceableGroup(-534706435)
                                        // The widget state that Content reads habits and loading
                                        // flags from. The cast throws if the provided value has any
                                        // other type.
                                        val state =
                                            composer.consume(LocalState) as HomeWidgetGlanceState
                                        composer.endReplaceableGroup()
                                        // Content runs inside the theme lambda, so its
                                        // GlanceTheme.getColors calls see the colors chosen above
                                        // and not the ones outside.
                                        Content(context, state, composer, 72)
                                        if (isTraceInProgress()) {
                                            traceEventEnd()
                                        }
                                    } else {
                                        composer.skipToGroupEnd()
                                    }
                                },
                                composer,
                                54
                            ),
                            composer,
                            STABLE or 48,
                            0
                        )
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    } else {
                        composer.skipToGroupEnd()
                    }
                }
            )
        )
    }
}

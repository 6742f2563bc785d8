package com.dorrivio.dorrivio_mobile.glance

import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Does a launcher's part for the tests and the launcher stand-in: binds widgets through their
 * receivers, sends them the launcher's update, and reads and taps what they show.
 */
class WidgetHost {
    val context: Application = RuntimeEnvironment.getApplication()
    val preferences = context.getSharedPreferences("HomeWidgetPreferences", Context.MODE_PRIVATE)!!
    private val widgets = shadowOf(AppWidgetManager.getInstance(context))

    init {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        widgets.setAlwaysRecreateViewsDuringUpdate(true)
    }

    /** Stores the app's JSON under "habits", as the phone app does. */
    fun store(json: String) = preferences.edit().putString("habits", json).commit()

    /**
     * Binds a widget of [receiver], sends it the launcher's update and returns its id once it shows.
     * Ids are new in each test of a run, since Glance's sessions of earlier tests live on.
     */
    fun bind(receiver: Class<out GlanceAppWidgetReceiver>): Int {
        val id = ++lastId
        val info = AppWidgetProviderInfo().apply { provider = ComponentName(context, receiver) }
        widgets.addInstalledProvider(info)
        widgets.addBoundWidget(id, info)
        update(id)
        awaitView(id, null) ?: error("widget $id showed nothing")
        return id
    }

    /** Sends widget [id] the update that the launcher sends, and the phone app asks for. */
    fun update(id: Int) {
        // Robolectric hands an explicit broadcast to every receiver whose filter matches as well; a
        // data URI that no widget's filter takes keeps this update to the one receiver it names.
        context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, Uri.parse("widget:$id"))
            .setComponent(AppWidgetManager.getInstance(context).getAppWidgetInfo(id).provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
    }

    /**
     * Idles the main looper until widget [id] shows a view other than [old] and returns it, laid out
     * as on a phone; null if none came within [rounds] rounds.
     */
    fun awaitView(id: Int, old: View?, rounds: Int = 1000): View? {
        repeat(rounds) {
            idle()
            if (widgets.getViewFor(id).let { it != null && it !== old }) return view(id)
        }
        return null
    }

    /** Lets 50 ms pass on the main looper, and Glance's and Coil's worker threads run a little. */
    fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }

    fun view(id: Int): View = widgets.getViewFor(id).apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /**
     * What a person sees, a line each: texts, described images, progress bars and spinners; "tap:"
     * stands before what a tap reacts on, with what it would start where the view holds it.
     */
    fun shows(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = listOfNotNull(
            if (view.hasOnClickListeners()) "tap: " + ((view.getTag(PENDING_INTENT) as? PendingIntent)
                ?.let { describe(shadowOf(it).savedIntent) } ?: "the app's action for this row") else null,
            when {
                view is TextView -> "text: ${view.text}"
                view is ImageView && view.contentDescription != null -> "image: ${view.contentDescription}" +
                    (view.drawable?.let { shadowOf(it).createdFromResId }?.takeIf { it > 0 }?.let { " (${context.resources.getResourceEntryName(it)})" } ?: "")
                view is ProgressBar -> if (view.isIndeterminate) "spinner" else "bar: ${view.progress} of ${view.max}"
                else -> null
            })
        val children = (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { shows(group.getChildAt(it)) } }
        return own + (children ?: emptyList())
    }

    /**
     * Taps the view whose text or description is [label] (in the list row that shows [row], if
     * given) as a person would, lets the system start what the tap asks for, and returns what
     * followed, in order, once a second passes with nothing more: activities started and broadcasts
     * sent.
     */
    fun tap(id: Int, label: String, row: String? = null): List<String> {
        var scope = view(id)
        if (row != null) {
            scope = generateSequence(find(scope) { labelOf(it) == row }) { it.parent as? View }
                .first { find(it) { view -> labelOf(view) == label } != null }
        }
        var target = find(scope) { labelOf(it) == label } ?: error("no view shows $label")
        while (!target.hasOnClickListeners()) target = target.parent as View
        val application = shadowOf(context)
        var broadcastsSeen = application.broadcastIntents.size
        target.performClick()
        val followed = mutableListOf<String>()
        var quietRounds = 0
        while (quietRounds++ < 50) {
            idle()
            generateSequence { application.nextStartedActivity }.forEach { intent ->
                followed += "activity started: ${describe(intent)}"
                Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup()
                quietRounds = 0
            }
            val broadcasts = application.broadcastIntents.toList()
            broadcasts.drop(broadcastsSeen).forEach { followed += "broadcast sent: ${describe(it)}"; quietRounds = 0 }
            broadcastsSeen = broadcasts.size
        }
        return followed
    }

    fun find(view: View, test: (View) -> Boolean): View? =
        if (test(view)) view else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), test) } }

    fun labelOf(view: View) = (view as? TextView)?.text?.toString() ?: view.contentDescription?.toString()

    private fun describe(intent: Intent) =
        listOfNotNull(intent.component?.className, intent.action, intent.dataString?.takeUnless { it.startsWith("glance-action:") })
            .joinToString(" ")

    private companion object {
        var lastId = 0
        val PENDING_INTENT = Resources.getSystem().getIdentifier("pending_intent_tag", "id", "android")
    }
}

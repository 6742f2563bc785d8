/*
 * Tests loading a habit's image from a file URI, and a list row's switch from its placeholder to
 * the loaded image. A temporary copy of a drawable PNG gives a real file to load, and onMainThread
 * keeps pumping the main looper while a load runs there.
 */
package com.dorrivio.dorrivio_mobile.glance

import android.graphics.Bitmap
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HabitImageTest {
    private val host = WidgetHost()
    /**
     * Copied from the drawable so the test can reach it through a file URI; the copy is deleted
     * when the JVM exits.
     */
    private val image = File.createTempFile("habit", ".png").apply {
        deleteOnExit()
        writeBytes(File("src/main/res/drawable/ic_check_rounded.png").readBytes())
    }

    @Test
    fun loadImageGivesTheBitmapOfAFileAndNullForAMissingOne() {
        val bitmap = onMainThread { loadImage(host.context, Uri.fromFile(image).toString()) }
        // 24 is the width of the source PNG, so a match shows the file itself was decoded.
        assertEquals(24, bitmap?.width)
        // The launcher could not be sent a hardware bitmap.
        assertNotEquals(Bitmap.Config.HARDWARE, bitmap?.config)
        // The suffix names a file that is never created.
        assertNull(onMainThread { loadImage(host.context, Uri.fromFile(File(image.path + ".gone")).toString()) })
    }

    @Test
    fun aRowShowsThePlaceholderUntilItsImageHasLoaded() {
        // A URI that points nowhere keeps the row on its placeholder.
        host.store("""{"habits": [${habit("1", "Read", 3, "file:///nowhere.png")}], "completions": []}""")
        val id = host.bind(HabitListAppWidgetReceiver::class.java)
        assertTrue("image: Goal Icon Image (transparent_rounded_rect)" in host.shows(host.view(id)))

        host.store("""{"habits": [${habit("1", "Read", 3, Uri.fromFile(image).toString())}], "completions": []}""")
        host.update(id)
        var view = host.view(id)
        // Each awaited view must differ from the one before, so the loop waits through redraws
        // until one shows the loaded image, and fails if a wait yields no new view.
        while ("image: Network Image" !in host.shows(view)) view = host.awaitView(id, view) ?: error("no image came")
    }

    /** Coil's loader waits on the main thread, so the call runs there while the test idles it. */
    private fun <T> onMainThread(call: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.Main.immediate).async { call() }
        // 250 rounds, each 50 ms of looper time plus a 20 ms sleep, cap the wait.
        repeat(250) {
            // The result is already complete here, so runBlocking only collects it.
            if (result.isCompleted) return runBlocking { result.await() }
            host.idle()
        }
        error("the load did not finish")
    }
}

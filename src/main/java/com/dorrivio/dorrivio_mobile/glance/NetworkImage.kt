package com.dorrivio.dorrivio_mobile.glance

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.size

import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult

import com.dorrivio.dorrivio_mobile.R

/**
The NetworkImage composable is a custom implementation of the Image composable that allows for the
loading of images from a URL. This composable is useful when the image is not stored locally and
needs to be loaded from the internet.
 */
@Composable
fun NetworkImage(context : Context, uri: Uri, size: Dp = 64.dp) {
    // Stays null until a load succeeds, so the placeholder shows first and again after any failed
    // load.
    var bitmap by remember { mutableStateOf<Bitmap?>(null) }

    // Tells the composable to wait for changes in the uri; a change cancels the earlier load.
    LaunchedEffect(uri) {
        // Writing this state triggers recomposition; a null result keeps the placeholder.
        bitmap = loadImage(context, uri.toString())
    }

    // Based on if the Bitmap is loaded or not, the composable will load the image or a blank image.
    if (bitmap != null) {
        // The delegated var cannot be smart-cast after the null check, hence the non-null
        // assertion.
        Image(
            provider = ImageProvider(bitmap!!),
            contentDescription = "Network Image",
            modifier = GlanceModifier.size(size))
    } else {
        // Placeholder (temporary picture).
        Image(
            provider = ImageProvider(R.drawable.transparent_rounded_rect),
            contentDescription = "Goal Icon Image",
            modifier = GlanceModifier.size(size)
        )
    }
}

// Returns null when the request fails or the result is not a bitmap drawable.
suspend fun loadImage(context: Context, url: String): Bitmap? {
    // Uses the app-wide Coil loader, so its caches are shared across calls.
    val imageLoader = Coil.imageLoader(context)
    // A widget's views are sent to the launcher, which a hardware bitmap cannot be.
    val request = ImageRequest.Builder(context).data(url).allowHardware(false).build()
    // Suspends until the request finishes; failures come back as an ErrorResult instead of being
    // thrown.
    val result = imageLoader.execute(request)
    return ((result as? SuccessResult)?.drawable as? BitmapDrawable)?.bitmap
}

// Stand-in for the home_widget Flutter plugin's HomeWidgetBackgroundIntent (the plugin can't be had
// here): the PendingIntent of a broadcast that carries a URI to the app's background handler (the
// Dart side that handles it is not part of this project).
package es.antonborri.home_widget

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri

object HomeWidgetBackgroundIntent {
    fun getBroadcast(context: Context, uri: Uri): PendingIntent {
        val intent = Intent("es.antonborri.home_widget.action.BACKGROUND", uri).setPackage(context.packageName)
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }
}

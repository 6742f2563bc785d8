/*
 * Renders a centered placeholder for the Glance widget: the launcher icon, a bold 14sp title and a
 * 10sp description. The whole column is one tap target that starts MainActivity with a deep-link
 * URI and a launch action, so the empty widget opens the app instead of doing nothing.
 */
package com.dorrivio.dorrivio_mobile.glance

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

import com.dorrivio.dorrivio_mobile.MainActivity
import com.dorrivio.dorrivio_mobile.R

@Composable
fun WidgetEmptyState(context: Context) {
    // fillMaxSize together with clickable makes every part of the widget, not only the text, start
    // the activity.
    Column(
        modifier = GlanceModifier
            .fillMaxSize()
            .clickable(
                onClick = actionStartActivity(
                    Intent(context, MainActivity::class.java).apply {
                        // The URI travels as the Intent's data, carrying habit_add in its callback
                        // query parameter.
                        data = Uri.parse("dorrivioWidget://emptyState?callback=habit_add")
                        action = "es.antonborri.home_widget.action.LAUNCH"
                    }
                )
            ),
        horizontalAlignment = Alignment.Horizontal.CenterHorizontally,
        verticalAlignment = Alignment.Vertical.CenterVertically
    ) {
        // The title string doubles as the content description, so accessibility services read the
        // same words shown below.
        Image(
            provider = ImageProvider(R.mipmap.ic_launcher),
            contentDescription = context.getString(R.string.widget_empty_state_title)
        )

        Text(
            text = context.getString(R.string.widget_empty_state_title),
            style = TextStyle(
                color = ColorProvider(GlanceTheme.colors.onSurface.getColor(context)),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        )

        Text(
            text = context.getString(R.string.widget_empty_state_description),
            style = TextStyle(
                color = ColorProvider(GlanceTheme.colors.onSurface.getColor(context)),
                fontSize = 10.sp,
                fontWeight = FontWeight.Normal
            )
        )
    }
}

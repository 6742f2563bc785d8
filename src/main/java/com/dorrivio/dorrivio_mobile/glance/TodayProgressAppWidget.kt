package com.dorrivio.dorrivio_mobile.glance

import G0.t_2
import G0.v_2
import G0.w_2
import G0.y_2

import I0.I_2
import I0.J_2
import I0.W_2

import K.a_2

import Q0.s_2

import V0.h_2

import W0.c_2

import android.content.Context
import android.net.Uri
import android.os.Build

import com.google.gson.f_2
import com.dorrivio.dorrivio_mobile.MainActivity
import com.dorrivio.dorrivio_mobile.R

import java.util.Date

import unnamed.b_2

class TodayProgressAppWidget : I_2() {

    fun Content(context: Context, state: b_2) {
        val data = state.getWidgetData()

        // Tapping the widget opens the app
        K0.a_2.a(
            H0.b_2.a(t_2.a_5, H0.i_2.a(MainActivity::class.java, H0.e_2.a())),
            null,
            c_2.b(v_2.a.a().e().a(context)),
            a_2.e(16f),
        ) {
            // Only a non-empty habit list reaches TodayProgressView, so the progress bar never
            // divides completions by a zero habit count.
            if (data != null && data.habits.isNotEmpty()) {
                TodayProgressView(context, data)
            } else {
                WidgetEmptyState(context)
            }
        }
    }

    /**
     * Counts are derived once per render from the stored widget data, so the text and the bar
     * always agree.
     */
    fun TodayProgressView(context: Context, data: WidgetData) {
        val item = TodayProgressItem(data)

        Q0.c_2.a(s_2.b(t_2.a_5)) {
            Q0.t_2.a(s_2.d(t_2.a_5, a_2.e(16f)))

            y_2.a(
                provider = y_2.b(R.drawable.today_calendar_icon),
                contentDescription = "Today Calendar Icon Image",
                modifier = s_2.e(t_2.a_5, a_2.e(64f)),
            )

            Q0.t_2.a(s_2.d(t_2.a_5, a_2.e(8f)))

            h_2.a(
                text = context.getString(R.string.todays_progress),
                style = V0.i_2(c_2.b(v_2.a.a().a().a(context)), K.e_2.a(14.0), V0.d_2.b.c()),
                maxLines = 1,
            )

            h_2.a(
                text = context.getString(R.string.done_out_of_count, item.completionCount, item.habitsCount),
                style = V0.i_2(c_2.b(v_2.a.a().b().a(context)), K.e_2.a(11.0), V0.d_2.b.c()),
            )

            Q0.t_2.a(s_2.d(t_2.a_5, a_2.e(16f)))

            // The track reuses the title color at 5% alpha, keeping it faint but matched to the
            // text.
            W_2.a(
                item.progress,
                I0.t_2.b(s_2.c(t_2.a_5), a_2.e(10f)),
                color = c_2.b(v_2.a.a().d().a(context)),
                backgroundColor = c_2.b(v_2.a.a().a().a(context).copy(alpha = 0.05f))
            )

            Q0.t_2.a(s_2.d(t_2.a_5, a_2.e(16f)))
        }
    }

    override suspend fun provideGlance(context: Context, id: G0.s_2) {
        J_2.a(this) {
            // Dynamic system colors from Android 12 on, the app's own scheme before
            val scheme = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) v_2.a.a() else DorrivioGlanceColorScheme.colors
            w_2.a(scheme) {
                Content(context, currentState<b_2>())
            }
        }
    }

    override val stateDefinition: U0.c_2<*>
        get() = unnamed.c_2()

    /**
     * Reads the JSON kept under "habits". A missing key yields null, and the empty state is shown.
     * The Uri and Date adapters let those field types parse.
     */
    private fun b_2.getWidgetData(): WidgetData? {
        return a().getString("habits", null)?.let {
            f_2()
                .d(Uri::class.java, UriTypeAdapter)
                .d(Date::class.java, DateSerializer)
                .b()
                .i<WidgetData>(it, object : r4.a_2<WidgetData>() {}.type)
        }
    }
}

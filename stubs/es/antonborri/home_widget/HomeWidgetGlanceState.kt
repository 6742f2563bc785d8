// Stand-in for the home_widget Flutter plugin's HomeWidgetGlanceState (the plugin can't be had
// here): the widgets' state is the plugin's SharedPreferences file, where the phone app stores its
// data.
package es.antonborri.home_widget

import android.content.SharedPreferences

class HomeWidgetGlanceState(val preferences: SharedPreferences)

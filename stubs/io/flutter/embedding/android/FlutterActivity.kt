// Stand-in for the Flutter engine's FlutterActivity (the engine is a host that isn't rebuilt here):
// a plain Activity, so that the app's MainActivity starts.
package io.flutter.embedding.android

import android.app.Activity

open class FlutterActivity : Activity()

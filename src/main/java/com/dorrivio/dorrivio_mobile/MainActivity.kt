/*
 * Runs the Flutter app; this activity adds nothing of its own.
 */
package com.dorrivio.dorrivio_mobile

import io.flutter.embedding.android.FlutterActivity

class MainActivity : FlutterActivity()

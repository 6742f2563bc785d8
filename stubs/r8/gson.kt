// Stand-in for the R8 name com.google.gson.f_2 that HabitListAppWidget.kt calls: Gson's GsonBuilder
// (its members are extension functions in the glance package).
package com.google.gson

typealias f_2 = GsonBuilder

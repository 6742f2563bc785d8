// Stand-in for the R8 name r4.a_2 that HabitListAppWidget.kt names: Gson's TypeToken.
package r4

import com.google.gson.reflect.TypeToken

typealias a_2<T> = TypeToken<T>

// Stand-in for the R8 name P0.a_2 that HabitListAppWidget.kt reads: a Compose stability flag, 0.
package P0

object a_2 {
    const val B = 0
}

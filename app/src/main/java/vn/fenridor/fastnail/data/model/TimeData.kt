package vn.fenridor.fastnail.data.model

/**
 * One time-of-day row of the week grid: the time, the date of each weekday column and the slot
 * state (TimeView.TimeType value) of each day.
 */
data class TimeData(
    val time: String,
    val dates: List<String>,
    var mon: Int = 0,
    var tue: Int = 0,
    var wed: Int = 0,
    var thu: Int = 0,
    var fri: Int = 0,
    var sat: Int = 0,
    var sun: Int = 0
) {
    /**
     * The values are the column indexes 0 to 6, with Monday first.
     */
    enum class DayOfWeek(val value: Int) {
        MON(0), TUE(1), WED(2), THU(3), FRI(4), SAT(5), SUN(6)
    }

    fun setValue(dayIndex: Int, value: Int) {
        // Any other index, for example 7, changes nothing.
        when (dayIndex) {
            DayOfWeek.MON.value -> mon = value
            DayOfWeek.TUE.value -> tue = value
            DayOfWeek.WED.value -> wed = value
            DayOfWeek.THU.value -> thu = value
            DayOfWeek.FRI.value -> fri = value
            DayOfWeek.SAT.value -> sat = value
            DayOfWeek.SUN.value -> sun = value
        }
    }
}

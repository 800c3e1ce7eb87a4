/*
 * Reports the default calendar system and formats the current time in GMT.
 */
package app.common2

import android.os.Build
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object CalendarHelper {
    fun getCalendarType(): String {
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val calendar = Calendar.getInstance()
            calendar.calendarType
        } else {
            "gregory"
        }
    }

    fun formatUtc(dateFormat: String): String {
        // The pattern uses the default locale.
        val sdf = SimpleDateFormat(dateFormat)
        sdf.timeZone = TimeZone.getTimeZone("GMT")
        return sdf.format(Date())
    }
}

/*
 * Formats the current time in UTC with the US locale, using the caller's SimpleDateFormat pattern
 * or a default date-time pattern that carries no zone suffix.
 */
package vip

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateUtils {

    companion object DateFormatter {
        fun formatDate(format: String = "yyyy-MM-dd'T'HH:mm:ss"): String {
            val formatter = SimpleDateFormat(format, Locale.US)
            // Use Utc
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            return formatter.format(Date()).toString()
        }
    }
}

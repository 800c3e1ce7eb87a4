/*
 * Reformats a date string from one SimpleDateFormat pattern to another, both in the default
 * locale; convertTime only forwards to the String extension.
 */
package telbedex.bindings

import java.text.SimpleDateFormat
import java.util.Locale

class DateUtils {
    companion object {
        /** The history rows' time: [time] reparsed from inputFormat into outputFormat. */
        fun convertTime(time: String, inputFormat: String, outputFormat: String) = time.formatDate(inputFormat, outputFormat)

        fun String.formatDate(inputFormat: String, outputFormat: String): String {
            val inputDateFormat = SimpleDateFormat(inputFormat, Locale.getDefault())
            // Throws ParseException when the text does not match inputFormat.
            val date = inputDateFormat.parse(this)

            val outputDateFormat = SimpleDateFormat(outputFormat, Locale.getDefault())
            return outputDateFormat.format(date).toString()
        }
    }
}

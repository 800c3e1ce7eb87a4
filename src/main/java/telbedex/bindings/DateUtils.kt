package telbedex.bindings

import java.text.SimpleDateFormat
import java.util.Locale

class DateUtils {
    companion object {
        /**
         * Reparses this string from inputFormat into outputFormat using the default locale; a
         * string that doesn't match inputFormat throws ParseException.
         */
        fun String.formatDate(inputFormat: String, outputFormat: String): String {
            val inputDateFormat = SimpleDateFormat(inputFormat, Locale.getDefault())
            val date = inputDateFormat.parse(this)

            val outputDateFormat = SimpleDateFormat(outputFormat, Locale.getDefault())
            return outputDateFormat.format(date).toString()
        }
    }
}

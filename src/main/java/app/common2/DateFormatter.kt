/*
 * Both functions treat month as zero-based and add one before padding, so month 0 gives "01";
 * formatDatePadded(year, 0, 7) ends in "-01-07".
 */
package app.common2

/**
 * Day-month-year formatter; day and month are zero-padded: 3 Jan 2026 → "03-01-2026".
 */
object DateFormatter {

    fun formatDateLoose(day: Int, month: Int, year: Int): String =
        "${day.toString().padStart(2, '0')}-${(month + 1).toString().padStart(2, '0')}-$year"

    fun formatDatePadded(year: Int, month: Int, day: Int): String =
        "$year-${(month + 1).toString().padStart(2, '0')}-${day.toString().padStart(2, '0')}"
}

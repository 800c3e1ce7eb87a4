/*
 * Callback through which a caller receives one chosen ReportReasonRow.
 */
package app.listeners

import app.report4.ReportReasonRow

interface ResultCallback{
    fun onResult(reason: ReportReasonRow)
}

package app.report

import app.network.RetrofitFactory
import com.dallenia.report.endpoint.ReportEndPoint

/**
 * Each call asks Retrofit for a new ReportEndPoint implementation.
 */
class ReportEndPointProvider {
    fun createReportEndPoint(): ReportEndPoint {
        return RetrofitFactory.retrofit.create(ReportEndPoint::class.java)
    }
}

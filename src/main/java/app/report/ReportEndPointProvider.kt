/*
 * Builds a ReportEndPoint client from the shared RetrofitFactory.retrofit instance on each call.
 */
package app.report

import app.network.RetrofitFactory
import com.dallenia.community.data.endpoints.ReportEndpoint as ReportEndPoint

class ReportEndPointProvider {
    fun createReportEndPoint(): ReportEndPoint {
        return RetrofitFactory.retrofit.create(ReportEndPoint::class.java)
    }
}

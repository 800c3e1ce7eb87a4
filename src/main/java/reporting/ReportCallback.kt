package reporting

import app.report.ReportEndPointProvider
import com.dallenia.community.data.endpoints.ReportEndpoint as ReportEndPoint

/** The report calls of ReportViewModel: a type's reasons and the report itself, one request each. */
class ReportCallback(private val endPoint: ReportEndPoint = ReportEndPointProvider().createReportEndPoint()) {

    fun getReasons(type: String?) = endPoint.getReasons(type)

    fun report(params: HashMap<String, String>) = endPoint.reportCommunityOrUser(params)
}

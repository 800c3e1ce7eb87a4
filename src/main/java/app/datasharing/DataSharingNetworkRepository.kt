/*
 * Turns the two data sharing endpoint calls into Resource results, using the same rule for each:
 * Success when the HTTP call succeeds and the body reports isSuccess, Error carrying the body when
 * it does not, and Failure when the body is missing or the HTTP status fails.
 */
package app.datasharing

import com.fenrero.datasharing.data.models.DataSharingResponse
import com.fenrero.datasharing.endpoint.DataSharingEndPoint
import com.dallenia.utils.network.Response
import app.network.RetrofitFactory
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success

class DataSharingNetworkRepository {
    /**
     * The endpoint is created once for each repository instance, and both methods share it.
     */
    val endPoint =
        RetrofitFactory.getRetrofit().create(DataSharingEndPoint::class.java)

    suspend fun fetchDataSharingInfo(): Resource<Response<DataSharingResponse>> {
        val response = endPoint.fetchDataSharingInfo()
        return if (response.isSuccessful) {
            // A null body fails this check and falls through to the next branch, where it becomes
            // a Failure with "Response is NULL".
            if (response.body()?.isSuccess() == true) {
                Success(response.body()!!)
            } else {
                response.body()?.let { Error(it) } ?: Failure(Throwable("Response is NULL"))
            }
        } else {
            // The message is the error body's text, or "null" when there is none.
            Failure(throwable = Throwable("${response.errorBody()?.string()}"))
        }
    }

    /**
     * The map is sent as given. DataSharingRepository passes a single setting_data_sharing entry.
     */
    suspend fun updateDataSharingState(map: HashMap<String, String>): Resource<Response<Any>> {
        val response = endPoint.updateDataSharingState(map)
        return if (response.isSuccessful) {
            if (response.body()?.isSuccess() == true) {
                Success(response.body()!!)
            } else {
                response.body()?.let { Error(it) } ?: Failure(Throwable("Response is NULL"))
            }
        } else {
            Failure(throwable = Throwable("${response.errorBody()?.string()}"))
        }
    }

}

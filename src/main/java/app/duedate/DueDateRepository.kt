package app.duedate

import android.content.Context
import app.common2.TrackerHelper
import app.network.RetrofitFactory
import app.prefs.Callback2
import com.dallenia.community.data.endpoints.CommunityEndPoint
import com.dallenia.utils.network.Response
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success

/**
 * Posts and removes the pregnancy due date (user/dueDate, user/dueDate/remove); once the server
 * takes it, the tracker's stored due date follows (TrackerHelper.saveDueDate / deleteDueDate).
 * Blocking: call off the main thread; the tracker's step and its callback run on the main thread.
 */
class DueDateRepository {
    private val endPoint get() = RetrofitFactory.getRetrofit().create(CommunityEndPoint::class.java)

    suspend fun postDueDate(context: Context, milliseconds: Long, method: String?, callback: Callback2?): Resource<Response<Boolean>> {
        val dueDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(milliseconds))
        return call({ endPoint.postDueDateToServer(hashMapOf("dueDate" to dueDate, "method" to (method ?: ""))).blockingFirst() }) {
            TrackerHelper.saveDueDate(context, dueDate, method, callback)
        }
    }

    suspend fun removeDueDate(context: Context, callback: Callback2?): Resource<Response<Boolean>> =
        call({ endPoint.removeDueDate().blockingFirst() }) { TrackerHelper.deleteDueDate(context, callback) }

    private suspend fun call(request: () -> Response<Boolean>, onSuccess: () -> Unit): Resource<Response<Boolean>> = try {
        val response = request()
        if (response.isSuccess) Success(response.also { withContext(Dispatchers.Main) { onSuccess() } }) else Error(response)
    } catch (e: Exception) {
        Failure(e)
    }
}

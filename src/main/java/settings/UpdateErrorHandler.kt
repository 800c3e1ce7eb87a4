package settings

import androidx.lifecycle.w_2
import com.dallenia.utils.network.Response
import resource.Failure
import resource.Resource

internal class UpdateErrorHandler(
    private val liveData: w_2<Resource<Response<Any>>>
) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        // A null error still becomes a Failure, using a placeholder throwable.
        val error = throwable ?: Throwable("returnOnChildAdded: Exception is null")
        liveData.m(Failure(error))
    }
}

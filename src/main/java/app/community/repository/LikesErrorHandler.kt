/*
 * Error path for calls whose result LiveData carries a LikesResponse: the Throwable is wrapped in
 * Failure and ConsumableValue, then posted.
 */
package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.common2.ConsumableValue
import com.dallenia.profile.data.dtos.LikesResponse
import com.dallenia.utils.network.Response
import kotlin.jvm.internal.Lambda
import resource.Failure
import resource.Resource
import kotlin.jvm.functions.Function1

internal class LikesErrorHandler(private val liveData: MutableLiveData<ConsumableValue<Resource<Response<LikesResponse>>>>) :
	Lambda<Unit>(1), Function1<Throwable?, Unit> {
	override fun invoke(error: Throwable?) {
		// Passing null still posts a Failure, built from a new Throwable with a fixed message.
		liveData.postValue(
			ConsumableValue(
				Failure(
					error ?: Throwable("deleteReply: Exception is null")
				)
			)
		)
	}
}

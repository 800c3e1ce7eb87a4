/*
 * Splits PrivaRioFeed replies by isSuccess(): true posts Success and false posts Error, each
 * holding the full reply in a ConsumableValue.
 */
package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.common2.ConsumableValue
import com.dallenia.community.data.dtos.feed.PrivaRioFeed
import com.dallenia.utils.network.Response
import kotlin.jvm.internal.Lambda
import resource.Error
import resource.Resource
import resource.Success
import kotlin.jvm.functions.Function1

internal class PrivaRioFeedResultHandler(private val liveData: MutableLiveData<ConsumableValue<Resource<Response<PrivaRioFeed>>>>) :
	Lambda<Unit>(1), Function1<Response<PrivaRioFeed>, Unit> {
	override fun invoke(response: Response<PrivaRioFeed>) {
		// Exactly one postValue runs per call; a LiveData without active observers keeps only the
		// latest value.
		when (response.isSuccess()) {
			true ->
				liveData.postValue(ConsumableValue(Success(response)))
			else ->
				liveData.postValue(ConsumableValue(Error(response)))
		}
	}
}

/*
 * Gives PrivaRioFeed replies the same branching as PrivaRioFeedResultHandler; the LiveData it
 * writes to is fixed when the instance is built.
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

internal class PrivaRioFeedResultHandlerAlt(private val liveData: MutableLiveData<ConsumableValue<Resource<Response<PrivaRioFeed>>>>) :
	Lambda<Unit>(1), Function1<Response<PrivaRioFeed>, Unit> {
	override fun invoke(response: Response<PrivaRioFeed>) {
		// Posting Error rather than Failure keeps an unsuccessful reply apart from the Failure
		// values that thrown errors produce.
		when (response.isSuccess()) {
			true ->
				liveData.postValue(ConsumableValue(Success(response)))
			else ->
				liveData.postValue(ConsumableValue(Error(response)))
		}
	}
}

/*
 * Posts each PollFeed reply to the LiveData once, as Success when isSuccess() is true and as Error
 * otherwise, inside a ConsumableValue.
 */
package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.common2.ConsumableValue
import com.dallenia.community.data.dtos.feed.PollFeed
import com.dallenia.utils.network.Response
import kotlin.jvm.internal.Lambda
import resource.Error
import resource.Resource
import resource.Success
import kotlin.jvm.functions.Function1

internal class PollFeedResultHandler(private val liveData: MutableLiveData<ConsumableValue<Resource<Response<PollFeed>>>>) :
	Lambda<Unit>(1), Function1<Response<PollFeed>, Unit> {
	override fun invoke(response: Response<PollFeed>) {
		// The reply object is posted as is; no field of PollFeed is read here.
		when (response.isSuccess()) {
			true ->
				liveData.postValue(ConsumableValue(Success(response)))
			else ->
				liveData.postValue(ConsumableValue(Error(response)))
		}
	}
}

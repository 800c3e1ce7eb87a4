/*
 * Does what LikesResultHandler does: it posts one ConsumableValue per LikesResponse reply, as
 * Success or Error by isSuccess().
 */
package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.common2.ConsumableValue
import com.dallenia.profile.data.dtos.LikesResponse
import com.dallenia.utils.network.Response
import kotlin.jvm.internal.Lambda
import resource.Error
import resource.Resource
import resource.Success
import kotlin.jvm.functions.Function1

internal class LikesResultHandlerAlt(private val liveData: MutableLiveData<ConsumableValue<Resource<Response<LikesResponse>>>>) :
	Lambda<Unit>(1), Function1<Response<LikesResponse>, Unit> {
	override fun invoke(response: Response<LikesResponse>) {
		// Because postValue hands off to the main thread, several quick replies may leave
		// observers seeing only the last one.
		when (response.isSuccess()) {
			true ->
				liveData.postValue(ConsumableValue(Success(response)))
			else ->
				liveData.postValue(ConsumableValue(Error(response)))
		}
	}
}

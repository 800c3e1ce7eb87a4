/*
 * Success path for LikesResponse replies: each call posts exactly one value to the LiveData,
 * chosen by the reply's isSuccess() result.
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

internal class LikesResultHandler(private val liveData: MutableLiveData<ConsumableValue<Resource<Response<LikesResponse>>>>) :
	Lambda<Unit>(1), Function1<Response<LikesResponse>, Unit> {
	override fun invoke(response: Response<LikesResponse>) {
		// Both branches keep the whole reply, so an observer of Error can still read what the
		// server sent.
		when (response.isSuccess()) {
			true ->
				liveData.postValue(ConsumableValue(Success(response)))
			else ->
				liveData.postValue(ConsumableValue(Error(response)))
		}
	}
}

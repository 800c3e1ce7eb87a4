/*
 * Sorts a HashTagResponse reply by its isSuccess() result and posts it, whole and inside a
 * ConsumableValue, to the LiveData passed in.
 */
package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.common2.ConsumableValue
import com.dallenia.community.data.dtos.HashTagResponse
import com.dallenia.utils.network.Response
import kotlin.jvm.internal.Lambda
import resource.Error
import resource.Resource
import resource.Success
import kotlin.jvm.functions.Function1

internal class HashTagResultHandler(private val liveData: MutableLiveData<ConsumableValue<Resource<Response<HashTagResponse>>>>) :
	Lambda<Unit>(1), Function1<Response<HashTagResponse>, Unit> {
	override fun invoke(response: Response<HashTagResponse>) {
		// True posts Success(response) and false posts Error(response), so observers get the full
		// reply either way.
		when (response.isSuccess()) {
			true ->
				liveData.postValue(ConsumableValue(Success(response)))
			else ->
				liveData.postValue(ConsumableValue(Error(response)))
		}
	}
}

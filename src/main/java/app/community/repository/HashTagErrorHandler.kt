/*
 * Posts a Failure to the hashtag LiveData whenever invoked with a Throwable, wrapping it in
 * ConsumableValue.
 */
package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.common2.ConsumableValue
import com.dallenia.community.data.dtos.HashTagResponse
import com.dallenia.utils.network.Response
import kotlin.jvm.internal.Lambda
import resource.Failure
import resource.Resource
import kotlin.jvm.functions.Function1

internal class HashTagErrorHandler(private val liveData: MutableLiveData<ConsumableValue<Resource<Response<HashTagResponse>>>>) :
	Lambda<Unit>(1), Function1<Throwable?, Unit> {
	override fun invoke(error: Throwable?) {
		// postValue can be called from any thread; with a null error the cause becomes a Throwable
		// naming fetchSuggestedHashTag.
		liveData.postValue(
			ConsumableValue(
				Failure(
					error ?: Throwable("fetchSuggestedHashTag: Exception is null")
				)
			)
		)
	}
}

/*
 * Posts a Throwable to a Response<Any> LiveData as Failure inside a ConsumableValue.
 */
package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.common2.ConsumableValue
import kotlin.jvm.internal.Lambda
import resource.Failure
import resource.Resource
import com.dallenia.utils.network.Response
import kotlin.jvm.functions.Function1

internal class PostLikedErrorHandler(private val liveData: MutableLiveData<ConsumableValue<Resource<Response<Any>>>>) :
	Lambda<Unit>(1), Function1<Throwable?, Unit> {
	override fun invoke(error: Throwable?) {
		// If error is null, a Throwable naming communityPostLiked is posted in its place.
		liveData.postValue(
			ConsumableValue(
				Failure(
					error
						?: Throwable("communityPostLiked: Exception is null")
				)
			)
		)
	}
}

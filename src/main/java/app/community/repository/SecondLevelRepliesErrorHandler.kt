/*
 * Error handler whose LiveData type matches PrivaRioFeedResultHandler's; it posts the Throwable it
 * gets as Failure in a ConsumableValue.
 */
package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.common2.ConsumableValue
import com.dallenia.community.data.dtos.feed.PrivaRioFeed
import com.dallenia.utils.network.Response
import kotlin.jvm.internal.Lambda
import resource.Failure
import resource.Resource
import kotlin.jvm.functions.Function1

internal class SecondLevelRepliesErrorHandler(private val liveData: MutableLiveData<ConsumableValue<Resource<Response<PrivaRioFeed>>>>) :
	Lambda<Unit>(1), Function1<Throwable?, Unit> {
	override fun invoke(error: Throwable?) {
		// A null error is replaced by a Throwable naming fetchSecondLevelRepliesFromServer.
		liveData.postValue(
			ConsumableValue(
				Failure(
					error ?: Throwable("fetchSecondLevelRepliesFromServer: Exception is null")
				)
			)
		)
	}
}

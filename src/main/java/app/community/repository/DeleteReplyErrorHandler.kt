/*
 * Wraps a possibly null Throwable in Failure and posts it, inside a ConsumableValue, to the
 * LiveData passed in.
 */
package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.common2.ConsumableValue
import com.dallenia.utils.network.Response
import kotlin.jvm.internal.Lambda
import resource.Failure
import resource.Resource
import kotlin.jvm.functions.Function1

internal class DeleteReplyErrorHandler(private val liveData: MutableLiveData<ConsumableValue<Resource<Response<Any>>>>) :
	Lambda<Unit>(1), Function1<Throwable?, Unit> {
	override fun invoke(error: Throwable?) {
		// A null error is swapped for a new Throwable, so Failure always has a cause.
		liveData.postValue(
			ConsumableValue(
				Failure(
					error ?: Throwable("deleteReply: Exception is null")
				)
			)
		)
	}
}

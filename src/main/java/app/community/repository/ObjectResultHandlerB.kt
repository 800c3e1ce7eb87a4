/*
 * Another Response<Any> handler with the same branching; it is bound to one LiveData at
 * construction and writes to nothing else.
 */
package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.common2.ConsumableValue
import com.dallenia.utils.network.Response
import kotlin.jvm.internal.Lambda
import resource.Error
import resource.Resource
import resource.Success
import kotlin.jvm.functions.Function1

internal class ObjectResultHandlerB(private val liveData: MutableLiveData<ConsumableValue<Resource<Response<Any>>>>) :
	Lambda<Unit>(1), Function1<Response<Any>, Unit> {
	override fun invoke(response: Response<Any>) {
		// postValue can be called from any thread; observers get the value later, on the main
		// thread.
		when (response.isSuccess()) {
			true ->
				liveData.postValue(ConsumableValue(Success(response)))
			else ->
				liveData.postValue(ConsumableValue(Error(response)))
		}
	}
}

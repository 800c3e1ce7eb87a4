package app.community.repository

import androidx.lifecycle.w_2
import app.common2.ConsumableValue
import com.dallenia.utils.network.Response
import lv.o_2
import resource.Error
import resource.Resource
import resource.Success
import kotlin.jvm.functions.Function1

internal class ObjectResultHandlerAlt(private val liveData: w_2<ConsumableValue<Resource<Response<Any>>>>) :
	o_2(1), Function1<Response<Any>, Unit> {
	override fun invoke(response: Response<Any>) {
		// A response that is not a success becomes Error, keeping Failure for thrown exceptions
		// only.
		when (response.isSuccess()) {
			true ->
				liveData.m(ConsumableValue(Success(response)))
			else ->
				liveData.m(ConsumableValue(Error(response)))
		}
	}
}

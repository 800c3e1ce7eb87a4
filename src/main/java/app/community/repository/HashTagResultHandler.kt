package app.community.repository

import androidx.lifecycle.w_2
import app.common2.ConsumableValue
import com.dallenia.community.data.dtos.HashTagResponse
import com.dallenia.utils.network.Response
import lv.o_2
import resource.Error
import resource.Resource
import resource.Success
import kotlin.jvm.functions.Function1

internal class HashTagResultHandler(private val liveData: w_2<ConsumableValue<Resource<Response<HashTagResponse>>>>) :
	o_2(1), Function1<Response<HashTagResponse>, Unit> {
	override fun invoke(response: Response<HashTagResponse>) {
		// isSuccess() alone picks the wrapper; both branches wrap the whole response, so Error
		// still carries the server's reply.
		when (response.isSuccess()) {
			true ->
				liveData.m(ConsumableValue(Success(response)))
			else ->
				liveData.m(ConsumableValue(Error(response)))
		}
	}
}

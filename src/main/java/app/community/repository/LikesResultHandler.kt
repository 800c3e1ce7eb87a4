package app.community.repository

import androidx.lifecycle.w_2
import app.common2.ConsumableValue
import com.dallenia.profile.data.dtos.LikesResponse
import com.dallenia.utils.network.Response
import lv.o_2
import resource.Error
import resource.Resource
import resource.Success
import kotlin.jvm.functions.Function1

internal class LikesResultHandler(private val liveData: w_2<ConsumableValue<Resource<Response<LikesResponse>>>>) :
	o_2(1), Function1<Response<LikesResponse>, Unit> {
	override fun invoke(response: Response<LikesResponse>) {
		// isSuccess() alone decides between Success and Error; both wrap the same response, body
		// included, for the caller.
		when (response.isSuccess()) {
			true ->
				liveData.m(ConsumableValue(Success(response)))
			else ->
				liveData.m(ConsumableValue(Error(response)))
		}
	}
}

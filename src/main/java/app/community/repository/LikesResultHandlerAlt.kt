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

internal class LikesResultHandlerAlt(private val liveData: w_2<ConsumableValue<Resource<Response<LikesResponse>>>>) :
	o_2(1), Function1<Response<LikesResponse>, Unit> {
	override fun invoke(response: Response<LikesResponse>) {
		// Success and Error wrap the same response object; the branch depends only on what
		// isSuccess() returns.
		when (response.isSuccess()) {
			true ->
				liveData.m(ConsumableValue(Success(response)))
			else ->
				liveData.m(ConsumableValue(Error(response)))
		}
	}
}

package app.community.repository

import androidx.lifecycle.w_2
import app.common2.ConsumableValue
import com.dallenia.community.data.dtos.feed.PollFeed
import com.dallenia.utils.network.Response
import lv.o_2
import resource.Error
import resource.Resource
import resource.Success
import kotlin.jvm.functions.Function1

internal class PollFeedResultHandler(private val liveData: w_2<ConsumableValue<Resource<Response<PollFeed>>>>) :
	o_2(1), Function1<Response<PollFeed>, Unit> {
	override fun invoke(response: Response<PollFeed>) {
		// Success and Error both hold the full response; only isSuccess() decides which of the two
		// is handed to liveData.
		when (response.isSuccess()) {
			true ->
				liveData.m(ConsumableValue(Success(response)))
			else ->
				liveData.m(ConsumableValue(Error(response)))
		}
	}
}

package app.community.repository

import androidx.lifecycle.w_2
import app.common2.ConsumableValue
import com.dallenia.community.data.dtos.feed.PrivaRioFeed
import com.dallenia.utils.network.Response
import lv.o_2
import resource.Error
import resource.Resource
import resource.Success
import kotlin.jvm.functions.Function1

internal class PrivaRioFeedResultHandlerAlt(private val liveData: w_2<ConsumableValue<Resource<Response<PrivaRioFeed>>>>) :
	o_2(1), Function1<Response<PrivaRioFeed>, Unit> {
	override fun invoke(response: Response<PrivaRioFeed>) {
		// Both branches keep the whole response; isSuccess() only chooses whether it reaches
		// liveData as Success or as Error.
		when (response.isSuccess()) {
			true ->
				liveData.m(ConsumableValue(Success(response)))
			else ->
				liveData.m(ConsumableValue(Error(response)))
		}
	}
}

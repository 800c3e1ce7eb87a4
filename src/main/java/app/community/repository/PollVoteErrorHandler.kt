package app.community.repository

import androidx.lifecycle.w_2
import app.common2.ConsumableValue
import com.dallenia.community.data.dtos.feed.PollFeed
import com.dallenia.utils.network.Response
import lv.o_2
import resource.Failure
import resource.Resource
import kotlin.jvm.functions.Function1

internal class PollVoteErrorHandler(private val liveData: w_2<ConsumableValue<Resource<Response<PollFeed>>>>) :
	o_2(1), Function1<Throwable?, Unit> {
	/**
	 * When error is null, a Throwable with a fixed message stands in, so Failure never wraps null.
	 */
	override fun invoke(error: Throwable?) {
		liveData.m(
			ConsumableValue(
				Failure(
					error ?: Throwable("pollVote: Exception is null")
				)
			)
		)
	}
}

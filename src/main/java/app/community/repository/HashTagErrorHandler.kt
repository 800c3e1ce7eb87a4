package app.community.repository

import androidx.lifecycle.w_2
import app.common2.ConsumableValue
import com.dallenia.community.data.dtos.HashTagResponse
import com.dallenia.utils.network.Response
import lv.o_2
import resource.Failure
import resource.Resource
import kotlin.jvm.functions.Function1

internal class HashTagErrorHandler(private val liveData: w_2<ConsumableValue<Resource<Response<HashTagResponse>>>>) :
	o_2(1), Function1<Throwable?, Unit> {
	/**
	 * Failure gets a Throwable even when error is null; the fallback message names the call it
	 * came from.
	 */
	override fun invoke(error: Throwable?) {
		liveData.m(
			ConsumableValue(
				Failure(
					error ?: Throwable("fetchSuggestedHashTag: Exception is null")
				)
			)
		)
	}
}

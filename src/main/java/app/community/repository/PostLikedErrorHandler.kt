package app.community.repository

import androidx.lifecycle.w_2
import app.common2.ConsumableValue
import lv.o_2
import resource.Failure
import resource.Resource
import com.dallenia.utils.network.Response
import kotlin.jvm.functions.Function1

internal class PostLikedErrorHandler(private val liveData: w_2<ConsumableValue<Resource<Response<Any>>>>) :
	o_2(1), Function1<Throwable?, Unit> {
	/**
	 * A null error is replaced by a Throwable, so Failure is always built with a non-null cause.
	 */
	override fun invoke(error: Throwable?) {
		liveData.m(
			ConsumableValue(
				Failure(
					error
						?: Throwable("communityPostLiked: Exception is null")
				)
			)
		)
	}
}

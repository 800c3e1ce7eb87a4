package app.community.repository

import androidx.lifecycle.w_2
import app.common2.ConsumableValue
import com.dallenia.utils.network.Response
import lv.o_2
import resource.Failure
import resource.Resource
import kotlin.jvm.functions.Function1

internal class JoinGroupErrorHandler(private val liveData: w_2<ConsumableValue<Resource<Response<Any>>>>) :
	o_2(1), Function1<Throwable?, Unit> {
	/**
	 * A null error becomes a Throwable so Failure always carries a cause.
	 */
	override fun invoke(error: Throwable?) {
		liveData.m(
			ConsumableValue(
				Failure(
					error ?: Throwable("joinGroup: Exception is null")
				)
			)
		)
	}
}

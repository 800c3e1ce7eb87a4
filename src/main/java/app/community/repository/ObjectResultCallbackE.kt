package app.community.repository

import androidx.lifecycle.w_2
import app.common2.ConsumableValue
import com.dallenia.utils.network.Response
import resource.Error
import resource.Resource
import resource.Success

/**
 * Sorts an untyped response into Success or Error for viewModel.
 */
class ObjectResultCallbackE(private val viewModel: w_2<ConsumableValue<Resource<Response<Any>>>>) :
    Function1<Response<Any>, Unit> {
    override fun invoke(it: Response<Any>) {
        // The whole Response is passed either way; only isSuccess picks the wrapper.
        if (it.isSuccess())
            viewModel.m(
                ConsumableValue(
                    Success(
                        it
                    )
                )
            )
        else
            viewModel.m(
                ConsumableValue(
                    Error(
                        it
                    )
                )
            )
    }
}

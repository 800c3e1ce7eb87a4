package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.common2.ConsumableValue
import com.dallenia.utils.network.Response
import resource.Error
import resource.Resource
import resource.Success

/**
 * Sorts an untyped response into Success or Error for viewModel.
 */
class ObjectResultCallbackC(private val viewModel: MutableLiveData<ConsumableValue<Resource<Response<Any>>>>) :
    Function1<Response<Any>, Unit> {
    override fun invoke(it: Response<Any>) {
        // The whole Response is passed either way; only isSuccess picks the wrapper.
        if (it.isSuccess())
            viewModel.postValue(
                ConsumableValue(
                    Success(
                        it
                    )
                )
            )
        else
            viewModel.postValue(
                ConsumableValue(
                    Error(
                        it
                    )
                )
            )
    }
}

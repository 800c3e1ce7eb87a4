package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.common2.ConsumableValue
import com.dallenia.community.data.dtos.ReactionResponse
import com.dallenia.utils.network.Response
import resource.Error
import resource.Resource
import resource.Success

/**
 * Sorts a reaction response into Success or Error for viewModel.
 */
class ReactionResultCallback(private val viewModel: MutableLiveData<ConsumableValue<Resource<Response<ReactionResponse>>>>) :
    Function1<Response<ReactionResponse>, Unit> {
    override fun invoke(it: Response<ReactionResponse>) {
        // Both branches pass the whole Response, so its fields stay readable on failure too.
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

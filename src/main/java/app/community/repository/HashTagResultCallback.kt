package app.community.repository

import androidx.lifecycle.w_2
import app.common2.ConsumableValue
import com.dallenia.community.data.dtos.HashTagResponse
import com.dallenia.utils.network.Response
import resource.Error
import resource.Resource
import resource.Success

/**
 * Sorts a hashtag response into Success or Error for viewModel.
 */
class HashTagResultCallback(private val viewModel: w_2<ConsumableValue<Resource<Response<HashTagResponse>>>>) :
    Function1<Response<HashTagResponse>, Unit> {
    override fun invoke(it: Response<HashTagResponse>) {
        // Both branches pass the whole Response, so its fields stay readable on failure too.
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

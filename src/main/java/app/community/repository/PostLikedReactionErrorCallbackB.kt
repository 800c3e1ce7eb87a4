package app.community.repository

import androidx.lifecycle.w_2
import app.common2.ConsumableValue
import com.dallenia.community.data.dtos.ReactionResponse
import com.dallenia.utils.network.Response
import resource.Failure
import resource.Resource

/**
 * Turns a failed post-like reaction call into a Failure passed to viewModel.
 */
class PostLikedReactionErrorCallbackB(private val viewModel: w_2<ConsumableValue<Resource<Response<ReactionResponse>>>>) :
    Function1<Throwable?, Unit> {
    override fun invoke(it: Throwable?) {
        // A null throwable becomes one with a fixed message, so Failure never gets null.
        viewModel.m(
            ConsumableValue(
                Failure(
                    it ?: Throwable("communityPostLiked: Exception is null")
                )
            )
        )
    }
}

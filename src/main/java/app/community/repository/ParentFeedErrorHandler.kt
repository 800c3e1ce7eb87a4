package app.community.repository

import androidx.lifecycle.w_2
import app.common2.ConsumableValue
import com.dallenia.community.data.dtos.feed.ParentFeed
import com.dallenia.utils.network.Response
import kotlin.jvm.functions.Function1
import lv.o_2

class ParentFeedErrorHandler(val liveData: w_2<ConsumableValue<resource.Resource<Response<ParentFeed>>>>) : o_2(1), Function1<Throwable?, Unit> {
    /**
     * Null exceptions become a Throwable with a fixed message, so Failure never holds null.
     */
    override fun invoke(exception: Throwable?) {
        liveData.m(ConsumableValue(resource.Failure(exception ?: Throwable("communityPostLiked: Exception is null"))))
    }

}

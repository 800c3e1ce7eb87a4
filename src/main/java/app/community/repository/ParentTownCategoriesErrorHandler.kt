package app.community.repository

import androidx.lifecycle.w_2
import app.common2.ConsumableValue
import com.dallenia.community.data.dtos.ParentTownCategories
import com.dallenia.utils.network.Response
import kotlin.jvm.functions.Function1

class ParentTownCategoriesErrorHandler(val liveData: w_2<ConsumableValue<resource.Resource<Response<ParentTownCategories>>>>) :
    lv.o_2(1), Function1<Throwable?, Unit> {
    /**
     * A null exception is replaced by a Throwable with a fixed message, so Failure always carries
     * a non-null cause.
     */
    override fun invoke(exception: Throwable?) {
        liveData.m(
            ConsumableValue(
                resource.Failure(
                    exception ?: Throwable("fetchQuestionsTopicSuggestions: Exception is null")
                )
            )
        )
    }

}

/*
 * Handles a sticker-list Response. On success with non-null data, it serializes the sticker list
 * to JSON with Moshi and saves that JSON, with index as the sticker version, through the app
 * preferences before posting Success. A failed Response posts Error and saves nothing. Both
 * outcomes are wrapped in a ConsumableValue on the LiveData.
 */
package app.community.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.common2.ConsumableValue
import app.network.MoshiProvider
import app.prefs.TickledPrefs as AppPrefs
import com.squareup.moshi.Types
import com.dallenia.privario.data.dtos.ParentTownStickers
import com.dallenia.privario.data.models.ParentTownStickerList
import com.dallenia.utils.network.Response
import kotlin.jvm.internal.Lambda

/**
 * context is passed to each preference write, and index is stored as the sticker version, so for
 * example index 3 saves version 3.
 */
class ParentTownStickersResponseHandler(
    val liveData: MutableLiveData<ConsumableValue<resource.Resource<Response<ParentTownStickerList>>>>,
    val context: Context, val index: Int
) :
    Lambda<Unit>(1),
    kotlin.jvm.functions.Function1<Response<ParentTownStickerList>, Unit> {
    fun handleResponse(response: Response<ParentTownStickerList>) {

        if (response.isSuccess()) {
            if (response.isSuccess() && response.getData() != null) {
                response.getData()?.let {
                    // Moshi needs the full List<ParentTownStickers> type to build an adapter for a
                    // generic list, because the element type is erased at runtime.
                    val type = Types.newParameterizedType(
                        List::class.java,
                        ParentTownStickers::class.java
                    )
                    val json =
                        MoshiProvider.getMoshi().adapter<List<ParentTownStickers>>(type)
                            .toJson(it.stickerList())
                    // The JSON and the version are written one after another, before the post
                    // below. A successful Response with null data skips both writes but still
                    // posts Success.
                    AppPrefs.instance.setPrivarioStickers(context, json)
                    AppPrefs.instance.setStickerVersion(context, index)
                }

            }
            liveData.postValue(ConsumableValue(resource.Success(response)))
        } else
            liveData.postValue(ConsumableValue(resource.Error(response)))
    }

    /**
     * Lets the handler be passed as a one-argument callback; it only delegates to handleResponse.
     */
    override fun invoke(response: Response<ParentTownStickerList>) {
        handleResponse(response)
    }

}

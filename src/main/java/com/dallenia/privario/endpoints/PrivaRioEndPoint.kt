package com.dallenia.privario.endpoints

import com.dallenia.privario.data.dtos.PrivaRioResponse
import com.dallenia.utils.network.Response
import io.reactivex.Single
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PrivaRioEndPoint {

    /** Posts a photo booth picture already uploaded under "imageKey", with its caption ("message"); answers the new post. */
    @FormUrlEncoded
    @POST("booth/add")
    fun postPhoto(@FieldMap params: Map<String, String?>): Single<Response<PrivaRioResponse>>

    /** Unlocks the premium sticker category "stickerCategoryId" for the user. */
    @FormUrlEncoded
    @POST("stickers/unlock")
    fun unlockStickerCategory(@FieldMap postData: HashMap<String, String>): Single<Response<Any>>
}

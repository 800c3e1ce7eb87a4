/*
 * Declares Retrofit calls for feature ratings, each returning an RxJava Flowable of a Response
 * wrapper: a GET fetches the tags for a named feature, and two form-encoded POSTs send a rating
 * and a reason keyed by rating_id, the same field that FeatureSubmitRatingResponse reads from the
 * submitRating reply.
 */
package com.dallenia.app_share_rating

import com.dallenia.app_share_rating.data.FeatureRatingTags
import com.dallenia.app_share_rating.data.FeatureSubmitRatingResponse
import com.dallenia.utils.network.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import io.reactivex.Flowable

interface AppFenleNoEndPoint {

    @GET("feature-rating/tags")
    fun returnFeatureTags(@Query("feature_name") featureName: String): Flowable<Response<FeatureRatingTags>>

    /**
     * Retrofit sends each element of tagIds as its own tag_ids[] form field, so an empty list
     * sends none.
     */
    @FormUrlEncoded
    @POST("feature-rating/submit-reason")
    fun submitReason(@Field("rating_id") ratingId: Int, @Field("feature_name") featureName: String,
        @Field("rating") ratings: Int, @Field("tag_ids[]") tagIds: ArrayList<Int>,
        @Field("other_text") otherText:String): Flowable<Response<Any>>

    @FormUrlEncoded
    @POST("feature-rating/submit-rating")
    fun submitRating(@Field("feature_name") featureName: String, @Field("rating") ratings: Int):
            Flowable<Response<FeatureSubmitRatingResponse>>
}

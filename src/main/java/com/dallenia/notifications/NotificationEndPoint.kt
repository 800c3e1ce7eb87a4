/*
 * Declares a Retrofit call that POSTs a form-encoded lastNotifId field to notifications and emits
 * the parsed notification list as a Flowable.
 */
package com.dallenia.notifications

import com.dallenia.notifications.data.Notification
import com.dallenia.utils.network.ListResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import io.reactivex.Flowable

interface NotificationEndPoint {
    @FormUrlEncoded
    @POST("notifications")
    fun returnNotificationList(@Field("lastNotifId") last_id: String): Flowable<ListResponse<Notification>>
}

/*
 * Retrofit interface for the kick-count backend: today, week and month stats, a single session's
 * history, saving results, and reading and saving reminders. Every call returns an RxJava Single
 * wrapping a Response around the parsed DTO, so nothing is sent until the Single is subscribed.
 * Both save calls post form-encoded bodies built from a caller-supplied map.
 */
package com.dallenia.telbedex.data

import com.dallenia.telbedex.data.dtos.KickHistory
import com.dallenia.telbedex.data.dtos.KickReminders
import com.dallenia.telbedex.data.dtos.KickSave
import com.dallenia.telbedex.data.dtos.KickStatsMonth
import com.dallenia.telbedex.data.dtos.KickStatsToday
import com.dallenia.telbedex.data.dtos.KickStatsWeek
import com.dallenia.utils.network.Response
import java.util.HashMap
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import io.reactivex.Single

interface TelbeDexEndPoints {

    @GET("telbedex/today")
    fun getStatsForToday(@Query("date") date: String?): Single<Response<KickStatsToday>>


    @GET("telbedex/week")
    fun getStatsForWeek(@Query("api") type: String?, @Query("date") date: String?): Single<Response<KickStatsWeek>>


    @GET("telbedex/month")
    fun getStatsForMonth(@Query("yearMonth") yearMonth: String, @Query("api") type: String?, @Query("shouldSendMaxAndMinDates") shouldSendMaxAndMinDates: Int = 1): Single<Response<KickStatsMonth>>

    @GET("telbedex/history")
    fun getKickHistory(@Query("sessionId") sessionId: String, @Query("api") type: String?): Single<Response<KickHistory>>


    /**
     * Each map entry becomes one form field of the request body.
     */
    @FormUrlEncoded
    @POST("telbedex/save")
    fun saveTelbeDexResults(@FieldMap fields: HashMap<String, String>): Single<Response<KickSave>>

    @GET("telbedex/reminders/get")
    fun getKickReminders(): Single<Response<KickReminders>>

    @FormUrlEncoded
    @POST("telbedex/reminders/save")
    fun saveKickCReminders(@FieldMap fields: HashMap<String, String>): Single<Response<KickReminders>>

}

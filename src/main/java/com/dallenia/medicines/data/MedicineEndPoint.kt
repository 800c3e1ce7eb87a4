/*
 * Retrofit endpoints for the medicine backend, each emitting a Response-wrapped MedicineList as an
 * RxJava Flowable: a paged list filtered by first letter, a paged text search, and one item's
 * details.
 */
package com.dallenia.medicines.data

import com.dallenia.medicines.data.entities.backend.MedicineList
import com.dallenia.utils.network.Response
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Query

interface MedicineEndPoint {

    @GET("medicine/items")
    fun returnMedicineList(
        @Query("page") page: String,
        @Query("firstLetter") firstLetter: String
    ): Flowable<Response<MedicineList>>

    @GET("medicine/search")
    fun returnMedicineSearchResult(
        @Query("page") page: String,
        @Query("q") query: String
    ): Flowable<Response<MedicineList>>

    /**
     * Details also arrive as a MedicineList, not as a single Medicine.
     */
    @GET("medicine/item/detail")
    fun returnMedicineItemDetails(
        @Query("itemId") itemId: String
    ): Flowable<Response<MedicineList>>
}

/*
 * Declares a Retrofit service for the activities backend, where each method issues a GET with
 * query parameters and returns an RxJava Observable of a Response wrapping an entity. Category
 * items and search take a page number as a String, so callers must format it themselves.
 */
package com.dallenia.activities.data

import com.dallenia.activities.data.entities.ActivityCategoriesEntity
import com.dallenia.activities.data.entities.ActivityDetailsEntity
import com.dallenia.activities.data.entities.ActivitySearchEntity
import com.dallenia.activities.data.entities.CategoryItemsEntity
import com.dallenia.utils.network.Response
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface ActivitiesEndPoint {
    @GET("activity/categories")
    fun fetchActivityCategories(): Observable<Response<ActivityCategoriesEntity>>

    @GET("activity/search")
    fun searchActivity(@Query("page") pageNo: String, @Query("q") query: String): Observable<Response<ActivitySearchEntity>>

    /**
     * Both the page and the category id go out as query strings on the same request.
     */
    @GET("activity/categories/items")
    fun fetchCategoryItems(@Query("page") page: String, @Query("categoryId") categoryId: String): Observable<Response<CategoryItemsEntity>>

    @GET("activity/categories/item/detail")
    fun fetchActivityDetails(@Query("itemId") itemId: String): Observable<Response<ActivityDetailsEntity>>
}

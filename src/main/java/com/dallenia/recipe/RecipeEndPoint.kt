/*
 * Declares the HTTP calls the app makes for recipe data. GET calls send their arguments as query
 * parameters, while the search and bookmark POST calls send form-encoded fields. Each response
 * body is parsed into the data class named in its return type.
 */
package com.dallenia.recipe

import com.dallenia.recipe.data.BookmarkRecipeList
import com.dallenia.recipe.data.CategoryListResponse
import com.dallenia.recipe.data.CuisineRecipeList
import com.dallenia.recipe.data.LandingPageResponse
import com.dallenia.recipe.data.RecipeDetailResponse
import com.dallenia.recipe.data.SearchRecipeList
import com.dallenia.utils.network.Response
import io.reactivex.Flowable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit service for the recipe endpoints. Every call returns its body wrapped in Response
 * inside Flowable.
 */
interface RecipeEndPoint {

    @GET("recipes/landing")
    fun returnLandingPageResponse(): Flowable<Response<LandingPageResponse>>
    /**
     * Each argument becomes a query parameter, so recipeListing(2, "a", "b") requests
     * recipes/listing?page=2&type=a&key=b.
     */
    @GET("recipes/listing")
    fun recipeListing(@Query("page") page: Int, @Query("type") type: String, @Query("key") key: String): Flowable<Response<CuisineRecipeList>>

    @GET("recipe/category/show_all")
    fun returnShowAllCategories(@Query("type") type: String): Flowable<Response<CategoryListResponse>>

    @FormUrlEncoded
    @POST("recipes/search")
    fun searchRecipeResult(@Field("q") searchQuery: String, @Field("page") page: Int): Flowable<Response<SearchRecipeList>>

    /**
     * Posts to the same path as searchRecipeResult, but each map entry is sent as its own form
     * field, so the caller decides which keys are sent, including "q" and "page".
     */
    @FormUrlEncoded
    @POST("recipes/search")
    fun searchRecipeFilterResult(@FieldMap searchFilterQueryMap :HashMap<String,String>): Flowable<Response<SearchRecipeList>>

    @GET("recipes/detail")
    fun recipeDetail(@Query("recipeId") recipeId: String): Flowable<Response<RecipeDetailResponse>>

    /**
     * The bookmark flag goes out as a string field. The body is typed Any, so callers can only
     * rely on the Response wrapper, not on a typed payload.
     */
    @FormUrlEncoded
    @POST("recipe/bookmark")
    fun updateBookmark(@Field("recipeId") recipeId: String, @Field("is_bookmarked") bookmarkBool: String): Flowable<Response<Any>>

    @GET("recipe/user/bookmarks")
    fun bookmarkRecipesList(): Flowable<Response<BookmarkRecipeList>>
}

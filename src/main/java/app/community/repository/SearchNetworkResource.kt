/*
 * Runs the search request through a suspending Retrofit endpoint and converts the HTTP result. A
 * 2xx reply yields Success with the raw body, and any other status yields Failure whose message is
 * the error body's text.
 */
package app.community.repository

import app.network.RetrofitFactory
import com.dallenia.community.endpoints.SearchEndPointNew
import okhttp3.ResponseBody
import resource.Failure
import resource.Resource
import resource.Success

class SearchNetworkResource {

    private val endpoint = RetrofitFactory.retrofit.create(SearchEndPointNew::class.java)

    suspend fun getSearchResult(
        query: String,
        type: String ,
        pageUrl: String,
        token: String
    ): Resource<ResponseBody> {
        val response = endpoint.fetchSearchResult(query,type,pageUrl,token)
        return if (response.isSuccessful)
            Success(response.body()!!)
        else
            Failure(Throwable("${response.errorBody()?.string()}"))
    }
}

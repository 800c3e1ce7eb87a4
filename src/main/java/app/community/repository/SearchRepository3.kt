/*
 * Passes the query, type, page URL and token straight to SearchNetworkResource and returns its
 * Success or Failure unchanged.
 */
package app.community.repository

import okhttp3.ResponseBody
import resource.Resource

class SearchRepository3 {

    private val searchResource = SearchNetworkResource()

    suspend fun searchCommunity(
        query: String,
        type: String,
        pageUrl:String,
        token:String
    ): Resource<ResponseBody> = searchResource.getSearchResult(query,type,pageUrl,token)

}

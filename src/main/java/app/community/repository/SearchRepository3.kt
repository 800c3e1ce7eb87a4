package app.community.repository

import oy.e0_2
import resource.Resource

/**
 * Thin wrapper with no caching; each search goes straight to SearchNetworkResource.
 */
class SearchRepository3 {

    private val searchResource = SearchNetworkResource()

    suspend fun searchCommunity(
        query: String,
        type: String,
        pageUrl:String,
        token:String
    ): Resource<e0_2> = searchResource.getSearchResult(query,type,pageUrl,token)

}

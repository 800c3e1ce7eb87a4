/*
 * Builds the query for one page of a community feed and hands it to a new community repository,
 * returning that call's live data for the caller to observe. Apart from the isInitialized flag,
 * which callers read and set, the class keeps no feed state.
 */
package viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common2.ConsumableValue
import app.community.repository.CommunityRepository
import app.engine.database.tools.CommunityFeedFilterEntity
import app.feed.response.FeedResponseHandler
import app.network.RetrofitFactory
import app.prefs.TickledPrefs
import com.velvovan.app.R
import resource.Resource

/**
 * A community tab's feed (CommunityFeedFragment): its pages of the chosen sub-filter.
 */
class CommunityFeedViewModel : ViewModel() {
    // The tab's pregnancy migration check has run
    var isInitialized = false

    fun fetchFeed(
        context: Context, page: Int, tab: CommunityFeedFilterEntity?, type: String
    ): MutableLiveData<ConsumableValue<Resource<FeedResponseHandler>>> {
        val params = hashMapOf(
            "page" to page.toString(), "type" to type,
            "appLaunchCount" to TickledPrefs.getAppLaunchCount(context).toString()
        )
        // feedType is added only when a tab is given and it has a feed type. With a null tab, the
        // request carries just page, type and launch count.
        tab?.feedType?.let { params["feedType"] = it }
        return CommunityRepository(RetrofitFactory.getRetrofit())
            .fetchCommunityFeed(params, "https://api.example/api/v2/" + context.getString(R.string.feed_end_url))
    }
}

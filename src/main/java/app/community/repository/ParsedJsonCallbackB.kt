package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.common2.ConsumableValue
import app.feed.response.FeedResponseHandler
import okhttp3.ResponseBody
import resource.Resource
import retrofit2.Callback

/** The hashtag feed's callback: it handles replies and transport errors as [ParsedJsonCallback] does. */
internal class ParsedJsonCallbackB(liveData: MutableLiveData<ConsumableValue<Resource<FeedResponseHandler>>>) :
	Callback<ResponseBody> by ParsedJsonCallback(liveData)

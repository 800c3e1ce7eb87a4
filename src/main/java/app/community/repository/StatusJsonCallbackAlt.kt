package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.feed.response.CommunityPostResponseHandler
import okhttp3.ResponseBody
import resource.Resource
import retrofit2.Callback

/** The post-with-answers callback: it handles replies and transport errors as [StatusJsonCallback] does. */
internal class StatusJsonCallbackAlt(liveData: MutableLiveData<Resource<CommunityPostResponseHandler>>) :
	Callback<ResponseBody> by StatusJsonCallback(liveData)

package app.deeplink2

import android.net.Uri
import com.dallenia.data.TargetMetaData

abstract class BaseDeepLinkProcessor : DeepLinkProcessor {
    /**
     * One instance per processor, so popup data set for one link stays until a later popup link
     * overwrites it.
     */
    val targetMetaData = TargetMetaData()
    override fun process(deeplink: String, uriFromIntent: Uri): Boolean {
        val queryParams = UrlUtils.instance.getQueryParams(uriFromIntent)
        //if we need to send showPopup as true, then at least we need other parameter that maps to data bundle
        if (queryParams.containsKey("showPopup") && queryParams.size > 1) {
            val url = uriFromIntent.toString().split("?")[0]
            queryParams["popup_deep_link_url"] = url
            targetMetaData.data = queryParams
        }
        return true
    }

}

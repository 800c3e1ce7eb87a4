/*
 * Sends deep links whose path starts with the checklist prefix string to the checklist screen,
 * copying category and item ids from the query string into the inherited targetMetaData.
 */
package checklist

import android.content.Context
import android.net.Uri
import app.deeplink2.BaseDeepLinkProcessor
import app.deeplink2.UrlUtils
import app.log.Logger
import app.navigation.TrackedLauncher
import com.velvovan.app.R.string as ResString

class ChecklistDeeplinkHandler(private val mContext: Context) : BaseDeepLinkProcessor() {

    override fun process(path: String, uri: Uri): Boolean {
        Logger.log(TAG, "Executing Checklist deeplink :: $path")
        super.process(path, uri)
        val qHash = UrlUtils.getQueryParams(uri)
        // The ids are copied only as a pair; if either key is missing, neither is set here.
        if (qHash.containsKey("category_id") && qHash.containsKey("item_id")) {
            targetMetaData.categoryId = qHash["category_id"]
            targetMetaData.itemId = qHash["item_id"]
        }
        // The checklist opens and true is returned even when no ids were found.
        TrackedLauncher.openChecklist(mContext, targetMetaData, false)
        return true
    }

    override fun canHandle(path: String): Boolean {
        Logger.log(TAG, "Matching Checklist deeplink :: $path")
        if (path.startsWith(mContext.getString(ResString.cm_checklist_path_prefix))) {
            return true
        }
        return false
    }

    companion object {
        private const val TAG = "CheckListDeeplink"
    }
}

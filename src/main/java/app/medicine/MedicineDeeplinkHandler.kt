package app.medicine

import android.content.Context
import android.net.Uri
import app.deeplink2.BaseDeepLinkProcessor
import app.deeplink2.UrlUtils
import app.log.Logger
import app.navigation.MedicineNavigator
import com.velvovan.app.R.string as ResString

class MedicineDeeplinkHandler(private val context:Context):BaseDeepLinkProcessor() {

    companion object{
        private const val TAG = "MedicineDeeplink"
    }
    override fun process(deeplink: String, uriFromIntent: Uri): Boolean {
        Logger.log(TAG, "Executing Medicine deeplink :: $deeplink")
        // Base processing runs before the prefix check, even for links this handler then rejects.
        super.process(deeplink,uriFromIntent)
        // medicine or medicines path prefix
        if(!deeplink.startsWith(context.getString(ResString.cm_medicine_path_prefix)) &&
            !deeplink.startsWith(context.getString(ResString.cm_medicines_path_prefix)) ){
            return false
        }
        // With three segments, the last non-AMP segment is the id and its parent the target. The
        // id is left null when it does not parse as an integer. With two segments only the target is set.
        // Other counts navigate with whatever targetMetaData already holds.
        if(uriFromIntent.pathSegments != null && uriFromIntent.pathSegments.size==3){
            val id = UrlUtils.getLastNonAmpSegment(uriFromIntent)
            val visibleSegment = UrlUtils.getParentSegment(uriFromIntent)
            targetMetaData.targetId = id?.toIntOrNull()
            targetMetaData.target = visibleSegment
        }else if (uriFromIntent.pathSegments != null && uriFromIntent.pathSegments.size==2){
            val visibleSegment = UrlUtils.getLastNonAmpSegment(uriFromIntent)
            targetMetaData.target = visibleSegment
        }
        return MedicineNavigator.openMedicineScreen(context,targetMetaData,false)
    }

    /**
     * Uses the same prefix test as process, so both must change together.
     */
    override fun canHandle(deeplink: String): Boolean {
        Logger.log(TAG, "Matching Medicine deeplink :: $deeplink")
        // medicine or medicines path prefix
        if(!deeplink.startsWith(context.getString(ResString.cm_medicine_path_prefix)) &&
            !deeplink.startsWith(context.getString(ResString.cm_medicines_path_prefix))){
            return false
        }
        return true
    }
}

/*
 * Sends fixed-name analytics events through the AnalyticsManager builder, and each one is marked
 * interactive before send(). The page and class values are literals rather than taken from the
 * arguments.
 */
package booth

import app.analytics2.AnalyticsManager
import java.util.HashMap

object BoothAnalytics {

    fun trackScreenVisit(className: String){
        AnalyticsManager.newEvent().setEventName("PT Screen Visit").putString("page", "add memories")
            .setNonInteraction(false).send()
    }

    fun trackStickersScreen(className: String){
        val params = HashMap<String, String>()
        params["page"] = "add stickers"
        params["class_name"] = "StickersActivity"

        AnalyticsManager.newEvent().setEventName("PT Screen Visit").putAllParams(params)
            .setNonInteraction(false).send()
    }

    /**
     * isSonogram is sent unchanged as an integer, and photoIdentifier goes out under the key
     * booth_id.
     */
    fun trackPhotoUpload(selectedStickersCount: Int, isSonogram: Int, photoIdentifier: String){
        AnalyticsManager.newEvent().setEventName("PT Photo Upload")
            .putInt("stickers_count", selectedStickersCount)
            .putInt("is_sonogram", isSonogram)
            .putString("booth_id", photoIdentifier)
            .setNonInteraction(false).send()
    }

}

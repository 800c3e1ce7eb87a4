/*
 * Converts a TargetMetaData payload into a campaign or submission-result screen launch. Each
 * method fills a Bundle with the target's id and URL and lets NavigationHelper.putPopupParameters
 * add its extras. It then starts the intent that CoreApp.getActivityIntent returns for a fixed
 * number. The three campaign methods differ only in that number and the is_published flag. A null
 * context, payload or targetId ends them without a launch.
 */
package app.navigation

import android.content.Context
import android.os.Bundle
import com.dallenia.data.TargetMetaData
import core.CoreApp

object CampaignLauncher {
 @JvmStatic
 fun openCampaignNotification(context: Context?,data: TargetMetaData?,isNotification: Boolean) {
  context?.run {
   data?.run {
    // return@run leaves the data block, so a missing id skips the launch. The id is stored as a
    // string, so 7 becomes "7".
    val campaignId = targetId?.toInt() ?: return@run
    // The cast throws ClassCastException unless the application object is a CoreApp.
    val coreApp = applicationContext as CoreApp
    val bundle = Bundle().apply {
        putString("campaign_id", campaignId.toString())
        putString("url", targetUrl)
        putString("source", "push notification")
        putBoolean(
            "KEY_IS_FROM_NOTIFICATIONS", isNotification
        )
        NavigationHelper.putPopupParameters(data, this)
    }
    context?.run {
        this.startActivity(coreApp.getActivityIntent(45).putExtras(bundle))
    }
 }
}
}

   @JvmStatic
   fun openCampaignUnpublished(context: Context?,data: TargetMetaData?,isNotification: Boolean) {
    context?.run {
     data?.run {
      val campaignId = targetId?.toInt() ?: return@run
      val coreApp = applicationContext as CoreApp
      val bundle = Bundle().apply {
          putString("campaign_id", campaignId.toString())
          putBoolean("is_published", false)
          putString("url", targetUrl)
          putString("source", "push notification")
          putBoolean(
              "KEY_IS_FROM_NOTIFICATIONS", isNotification
          )
          NavigationHelper.putPopupParameters(data, this)
      }
      context?.run {
          this.startActivity(coreApp.getActivityIntent(72).putExtras(bundle))
      }
   }
  }
   }
    @JvmStatic
    fun openCampaign(context: Context?,data: TargetMetaData?,isNotification: Boolean) {
     context?.run {
      data?.run {
       val campaignId = targetId?.toInt() ?: return@run
       val coreApp = applicationContext as CoreApp


       val bundle = Bundle().apply {
           putString("campaign_id", campaignId.toString())
           putString("url", targetUrl)
           putString("source", "push notification")
           putBoolean(
               "KEY_IS_FROM_NOTIFICATIONS", isNotification
           )
           NavigationHelper.putPopupParameters(data, this)
       }
       context?.run {
           this.startActivity(coreApp.getActivityIntent(68).putExtras(bundle))
       }
    }
   }
    }

    @JvmStatic
    fun openSubmissionResult(context: Context?,target: String, data: TargetMetaData?, isNotification:Boolean) {
        with(context) {
            this?.run {
                val coreApp = applicationContext as CoreApp
                // Only the exact string "submissionApproved" counts as approved; any other target,
                // even with different casing, gives false.
                val isApproved = target == "submissionApproved"

                val bundle = Bundle().apply {
                    // Unlike the campaign methods, a null payload still launches, with id -1 and
                    // null user_type and destination_screen.
                    putInt("id", data?.targetId ?: -1)
                    putBoolean("is_submission_approved", isApproved)
                    // The isNotification argument is stored under is_from_deeplink here, not under
                    // KEY_IS_FROM_NOTIFICATIONS as in the campaign methods.
                    putBoolean("is_from_deeplink", isNotification)
                    putString("user_type", data?.source)
                    putString("destination_screen", data?.targetUrl)
                    NavigationHelper.putPopupParameters(data, this)

                }

                this@run.startActivity(coreApp.getActivityIntent(11).putExtras(bundle))

            }

        }
    }
}

/*
 * Opens the checklist screen, id 3, with tracker fields taken from the target data, or opens it
 * through the home-screen helper with the same id.
 */
package app.navigation

import android.content.Context
import android.os.Bundle
import com.dallenia.data.TargetMetaData
import core.CoreApp

object TrackedLauncher {
    @JvmStatic
    fun openChecklist(context: Context?, data: TargetMetaData?, fromNotifications: Boolean) {
        context?.let { ctx ->
            val applicationContext = ctx.applicationContext as CoreApp
            val bundle = Bundle()
            // With null data the four tracker keys are left out. The popup parameters and the
            // notification flag are still added, and the screen still opens.
            data?.let {
                bundle.putString("source", it.target)
                bundle.putString("tracker_type", it.trackerType)
                bundle.putString("category_id", it.categoryId)
                bundle.putString("item_id", it.itemId)
            }
            NavigationHelper.putPopupParameters(data, bundle)
            bundle.putBoolean("KEY_IS_FROM_NOTIFICATIONS", fromNotifications)
            ctx.startActivity(
                applicationContext.createIntent(3)
                    .putExtras(bundle)
            )
        }
    }

    @JvmStatic
    fun openHomeScreen(context: Context?) {
        context?.let { ctx ->
            NavigationHelper.startWithHomeScreen(
                ctx,
                3
            )
        }
    }
}

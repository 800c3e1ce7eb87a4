package app.navigation

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.dallenia.data.TargetMetaData
import core.CoreApp

object ActivitiesLauncher {
    @JvmStatic
    fun openActivities(context: Context?, data: TargetMetaData?) {
        // A null context does nothing. The application context must be a CoreApp, or the cast
        // throws.
        context?.let { ctx ->
            val applicationContext = ctx.applicationContext as CoreApp
            val bundle = Bundle()
            NavigationHelper.putPopupParameters(data, bundle)
            // Screen ids are turned into intents by the application class
            ctx.startActivity(
                applicationContext.createIntent(26).putExtras(
                    bundle
                )
            )
        }
    }

    @JvmStatic
    fun openActivityDetails(context: Context?, category: String?, data: TargetMetaData?) {
        // This method needs both context and data. openActivities, by contrast, still launches when
        // data is null.
        if (context != null && data != null) {
            val applicationContext = context.applicationContext as CoreApp
            val bundle = Bundle()
            // The category extra is added only when it is non-empty.
            if (!TextUtils.isEmpty(category)) bundle.putString(
                "extra_category",
                category
            )
            // The target id is stored as a string, not a number; without one nothing opens.
            bundle.putString("extra_id", data.targetId?.toString() ?: return)
            NavigationHelper.putPopupParameters(data, bundle)
            context.startActivity(
                applicationContext.createIntent(58).putExtras(
                    bundle
                )
            )
        }
    }

    /**
     * Opens screen 26, the same id that openActivities uses, through the home-screen helper.
     */
    @JvmStatic
    fun openHomeScreen(context: Context?) {
        context?.let { ctx ->
            NavigationHelper.startWithHomeScreen(
                ctx,
                26
            )
        }
    }
}

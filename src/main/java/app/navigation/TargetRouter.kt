/*
 * Opens screen 29 with the popup parameters from the metadata, which may be null. A null context
 * makes it return without launching anything.
 */
package app.navigation

import android.content.Context
import android.os.Bundle
import core.CoreApp
import com.dallenia.data.TargetMetaData

object TargetRouter {
    @JvmStatic
    fun openFeedback(context: Context?, data: TargetMetaData?) {
        if (context == null) return
        val coreApp = context.applicationContext as CoreApp
        val args = Bundle()
        NavigationHelper.putPopupParameters(data, args)
        context.startActivity(
            coreApp.createIntent(29).putExtras(args)
        )
    }
}

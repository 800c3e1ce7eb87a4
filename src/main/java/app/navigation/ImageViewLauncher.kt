/*
 * Opens a viewer for the single image string carried by a TargetMetaData. Nothing happens when
 * context, data or image is null.
 */
package app.navigation

import android.content.Context
import android.os.Bundle
import com.dallenia.data.TargetMetaData
import core.CoreApp

object ImageViewLauncher {
 @JvmStatic
 fun openImageView(context: Context?,data: TargetMetaData?) {
  context?.run {
   data?.run {
    image?.run {
     val coreApp = applicationContext as CoreApp
     val bundle = Bundle().apply {
         val list: ArrayList<String> = ArrayList()
         // this@run names the innermost run, whose receiver is the image string, so the list holds
         // exactly that one image.
         list.add(this@run)
         putBoolean("isView", true)
         putStringArrayList("uri", list)
         NavigationHelper.putPopupParameters(data, this)
     }
     context?.run {
         this.startActivity(coreApp.getActivityIntent(23).putExtras(bundle))
     }
  }
  }
 }
}
}

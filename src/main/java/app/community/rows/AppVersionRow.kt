/*
 * Provides an app-version row whose binding adapter fills a text view with the installed version
 * name and code. Taps on the row are counted on the instance until a threshold throws an
 * exception.
 */
package app.community.rows

import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds
import base.BaseRowItem

class AppVersionRow : BaseRowItem() {
    override fun getLayoutId(): Int = LayoutIds.row_app_version

    private var tappedCount = 0

    /**
     * Each tap adds one to the count; on the 21st tap (21 > 20) the count resets to zero before
     * the throw, so the next tap starts again from one.
     */
    fun onTap(view: View) {
        tappedCount++

        if (tappedCount > 20) {
            tappedCount = 0
            throw RuntimeException("TAP Exception")
        }
    }

    companion object {
        @JvmStatic
        @BindingAdapter("app_version")
        fun setVersionText(view: AppCompatTextView, item: AppVersionRow) {
            val context = view.context

            try {
                val info = context.packageManager.getPackageInfo(context.packageName, 0)
                val version = info.versionName

                // Text is set only when a version name exists, otherwise the view keeps its
                // earlier text; name 1.2 with code 5 shows the label, a space, then 1.2 (5).
                if (!TextUtils.isEmpty(version)) {
                    view.text = context.getString(StringIds.community_profile_app_version) +" "+version+" ("+info.versionCode+")"
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }
    }
}

/*
 * Presents one editable profile job entry as a list row: its text is rendered from HTML, its
 * trimmed image URL loads with a circular placeholder, and an edit click hands the entry's target
 * URL to the listener's dynamic form.
 */
package app.interactions

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.RequestManager
import com.dallenia.vip.members.data.models.VipEditProfileData
import animation.loadImageWithTransitionName
import html.fromHtml
import listeners.EditProfileListener
import com.velvovan.app.R.drawable as AppDrawables
import com.velvovan.app.R.layout as AppLayouts
import base.BaseRowItem

class EditProfileJobRow(
    var jobData: VipEditProfileData,
    var requestManager: RequestManager,
    var listener: EditProfileListener
) : BaseRowItem() {

    override fun getLayoutId() = AppLayouts.row_vip_edit_profile_job

    companion object {
        @JvmStatic
        fun bindJobText(textView: AppCompatTextView, s: String?) {
            // A null string leaves the text view's current text in place rather than clearing it.
            s?.run {
                textView.text = s.fromHtml()
            }
        }

        @JvmStatic
        fun bindIcon(imageView: AppCompatImageView, model: EditProfileJobRow) {
            imageView.loadImageWithTransitionName(
                model.requestManager,
                model.jobData.image.trim(), AppDrawables.ic_placeholder_circle
            )
        }
    }

    fun onEditClick(v: View) {
        listener.openDynamicForm(jobData.targetUrl)
    }
}

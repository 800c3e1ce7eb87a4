/*
 * Turns a UserRoles record into a row. The constructor copies the button text, the apply URL and
 * the trimmed description into fields, and the "roleTag" adapter sets the tag text and tint.
 * Tapping apply hands the stored URL to DeepLinkHelper as intent data.
 */
package app.profile.rewards

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import app.deeplink2.DeepLinkHelper
import com.velvovan.app.R.layout as LayoutRes
import base.BaseRowItem
import com.dallenia.profile.data.dtos.UserRoles

class UserRoleItem(private val userRole: UserRoles) : BaseRowItem() {
    var roleTagText = ObservableField<String>("")
    var roleDescription = ObservableField<String>("")
    var applyButtonText = ObservableField<String>("")
    /**
     * Stays empty unless roleApplyButton has a non-empty buttonUrl; onApplyClicked still parses
     * and sends it in that case.
     */
    var applyUrl = ""

    companion object RoleTagBinder {
        @BindingAdapter(value = ["roleTag"])
        @JvmStatic
        fun bind(view: TextView, data: UserRoleItem?) {
            data?.let {
                // An empty tag or colour leaves the view's previous text or tint untouched, so a
                // recycled view can keep old values.
                if (!data.userRole.userRoleTag.isNullOrEmpty()) {
                    view.text = data.userRole.userRoleTag
                }

                data.userRole.tagColorCode?.let {
                    if (it.isNotEmpty()) {
                        // parseColor accepts forms such as "#RRGGBB" and throws
                        // IllegalArgumentException on a code it cannot parse.
                        view.backgroundTintList =
                            ColorStateList.valueOf(Color.parseColor(data.userRole.tagColorCode))
                    }
                }

            }
        }
    }

    init {

        userRole.roleApplyButton?.let {
            if(!it.buttonName.isNullOrEmpty()){
                applyButtonText.set(it.buttonName)
            }
            it.buttonUrl?.let {
                if(it.isNotEmpty()){
                    applyUrl = it
                }
            }
        }
        // A null description becomes an empty string, so this field is never null after init.
        roleDescription.set(userRole.roleDescription?.trim() ?: "")
    }

    override fun getLayoutId(): Int {
        return LayoutRes.row_user_role_types
    }

    fun onApplyClicked(view: View) {
        val intent = Intent()
        intent.data = Uri.parse(applyUrl)
        DeepLinkHelper.handleIntent(view.context, intent)
    }

}

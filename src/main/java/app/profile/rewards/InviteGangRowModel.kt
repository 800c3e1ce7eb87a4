/*
 * Row item for the profile invite layout. Its click passes the stored source type to
 * DeepLinkRouter, with the view's context and fixed null, false and empty arguments.
 */
package app.profile.rewards

import android.view.View
import app.common2.DeepLinkRouter
import com.velvovan.app.R.layout as LayoutRes
import base.BaseRowItem
import com.dallenia.profile.data.dtos.InviteGang

class InviteGangRowModel(
    var inviteGang: InviteGang,
    private var sourceType: String
) : BaseRowItem() {
    override fun getLayoutId(): Int {
        return LayoutRes.row_profile_invite_my_gang
    }

    fun onInviteClick(view: View) {
        DeepLinkRouter.navigate(view.context, sourceType, null, false, "")
    }
}

/*
 * Reply row that reports taps to a listener, along with its reply and position. Its avatar adapter
 * shows the image URL stored in TickledPrefs under tickled_user_image.
 */
package app.community.rows

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.dallenia.community.data.models.ParentTownReply
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem
import app.prefs.TickledPrefs
import app.community.callback.ParentTownReplyListener

class CommunityReplyRow(
    private val reply: ParentTownReply?,
    private val position: Int,
    private val listener: ParentTownReplyListener?
) : BaseRowItem() {

    override fun getLayoutId() = LayoutIds.row_community_comment_reply

    /**
     * Both the reply, which may be null, and the position given at construction are passed on
     * unchanged.
     */
    fun onReplyClicked(view: View?) {
        listener?.onReplyPositionChanged(reply, position)
    }

    companion object {
        @BindingAdapter("avatarUrl", requireAll = true)
        @JvmStatic
        fun bindAvatar(imageView: ImageView, row: CommunityReplyRow?) {
            val context = imageView.context.applicationContext!!
            val sharedPreference =
                TickledPrefs.getPrefs(context)
            val tickledUserImg =
                sharedPreference.getString("tickled_user_image", "")

            // With no stored image the adapter returns early, so the view keeps whatever image it
            // already had.
            if (TextUtils.isEmpty(tickledUserImg))
                return
            row?.let {
                // The avatar is the same for every row because it comes from preferences rather
                // than the reply; the row is only checked for null.
                Glide.with(imageView.context).load(tickledUserImg)
                    .apply(RequestOptions.circleCropTransform().error(DrawableIds.ic_user_image).placeholder(DrawableIds.ic_user_image)).into(imageView)
            }
        }
    }
}

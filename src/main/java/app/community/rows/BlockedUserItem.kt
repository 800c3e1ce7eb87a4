/*
 * Row model for one blocked user in settings. It exposes the user's image URL and full name to the
 * layout and forwards unblock and block clicks, with this item, to an optional listener. A static
 * binder loads the avatar through the item's Glide RequestManager with a circular placeholder.
 */
package app.community.rows

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import base.BaseRowItem
import com.bumptech.glide.request.RequestOptions as GlideRequestOptions
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.bumptech.glide.RequestManager
import com.dallenia.profile.data.dtos.ParentTownUser

/**
 * The listener may be null, in which case both click handlers do nothing.
 */
class BlockedUserItem(
    val parenTownUserEntity: ParentTownUser,
    private val listener: BlockedUserListener?,
    val requestManager: RequestManager
) : BaseRowItem() {

    override fun getLayoutId(): Int = LayoutIds.row_settings_blocked_users

    /**
     * Both strings are read once at construction, so later changes to the user object are not
     * reflected here.
     */
    val imageUrl = parenTownUserEntity.image.toString()
    val fullName = parenTownUserEntity.fullName.toString()

    fun onUnblockClick(view: View) {
        listener?.onUnblockUser(this)
    }

    fun onBlockClick(view: View) {
        listener?.onBlockUser(this)
    }

    interface BlockedUserListener {
        fun onUnblockUser(item: BlockedUserItem)
        fun onBlockUser(item: BlockedUserItem)
    }

    companion object BlockedUserBinder {

        @JvmStatic
        fun loadImage(imageView: AppCompatImageView, model: BlockedUserItem) {
            // An empty URL cancels any pending request for the view and shows the placeholder
            // instead of whatever drawable it already shows.
            if (TextUtils.isEmpty(model.imageUrl)) {
                model.requestManager.clear(imageView)
                imageView.setImageResource(DrawableIds.ic_placeholder_circle)
                return
            }
            // The same circle drawable is shown while loading and when the load fails.
            val fallback = DrawableIds.ic_placeholder_circle
            model.requestManager
                .load(model.imageUrl)
                .apply(
                    GlideRequestOptions()
                        .placeholder(fallback)
                        .error(fallback)
                )
                .into(imageView)
        }

    }
}

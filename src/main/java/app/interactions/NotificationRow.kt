/*
 * Shows one user notification as a list row with an observable unread marker. The marker starts
 * from the notification's read flag. Clicking the row clears the marker locally and, when a
 * campaign id is present, reports the event type, campaign id and target URL through the callback.
 * The image loads circle-cropped, with the same placeholder shown while loading and on error.
 */
package app.interactions

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ObservableBoolean
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.dallenia.vip.members.data.models.UserNotifications
import com.velvovan.app.R.drawable as AppDrawables
import com.velvovan.app.R.layout as AppLayouts
import base.BaseRowItem

class NotificationRow(
    private var callback: NotificationCallback,
    var notifications : UserNotifications.Notifications,
    var requestManager: RequestManager
) : BaseRowItem() {

    val unreadFlag = ObservableBoolean()

    init {
        // Only notifications that are not read yet show the unread marker
        if (notifications.ifRead == 1) {
            unreadFlag.set(false)
        } else {
            unreadFlag.set(true)
        }
    }
    override fun getLayoutId() = AppLayouts.row_vip_updates

    fun onNotificationClick(view: View) {
        // The marker is cleared even when there is no campaign id, in which case the click is not
        // reported at all.
        unreadFlag.set(false)
        notifications.campaignId?.let {
            callback.trackNotification(
                notifications.eventType, it,
                notifications.targetUrl
            )
        }
    }

    companion object {
        @JvmStatic
        fun bindImage(image: AppCompatImageView, model: NotificationRow) {
            model.requestManager.load(model.notifications.image)
                .apply(
                    RequestOptions.circleCropTransform()
                        .placeholder(AppDrawables.ic_placeholder_circle)
                        .error(AppDrawables.ic_placeholder_circle)
                ).into(image)
        }
    }

    interface NotificationCallback {
        fun trackNotification(notificationType: String?, campaignId: String, targetUrl: String?)
    }
}

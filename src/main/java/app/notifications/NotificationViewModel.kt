/*
 * Wraps one Notification as a list row item. Getters forward the notification's fields to data
 * binding, and the layout is picked by whether the event type marks a welcome notification. A
 * click marks the row read and routes to a deep link target. buildSpannableText copies the text
 * into a SpannableString and attaches a click span to each web URL in it; linkifyUrls works on the
 * text field that buildSpannableText assigns. The companion's static binders load images through
 * the row's Glide RequestManager and style a ribbon label from the notification's color codes.
 */
package app.notifications

import base.BaseRowItem
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import animation.setGone
import animation.setVisible
import app.common2.DeepLinkRouter
import app.log.Logger
import app.notification.R
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.dallenia.data.TargetMetaData
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import androidx.core.graphics.drawable.DrawableCompat

class NotificationViewModel(
    val notification: com.dallenia.notifications.data.Notification,
    val requestManager: RequestManager
) : BaseRowItem() {

    /**
     * Starts false, but init replaces it with the notification's isRead state, and
     * onNotificationClick sets it to true.
     */
    var read = ObservableBoolean(false)
    val expanded = ObservableBoolean(false)
    /**
     * Stays null until buildSpannableText assigns it. linkifyUrls dereferences it with !!, so it
     * has to run after that assignment.
     */
    private var text: android.text.SpannableString? = null

    init {
        read = ObservableBoolean(notification.isRead)
    }

    fun getEventType(): String? {
        return notification.eventType()
    }

    fun getId(): Int {
        return notification.id()
    }

    fun getImage(): String? {
        return notification.image()
    }

    fun getImageBig(): String? {
        return notification.imageBig()
    }

    fun getNiceTime(): String? {
        return notification.niceTime()
    }

    fun getText(): String? {
        return notification.text()
    }

    fun getTitle(): String? {
        return notification.title()
    }

    /**
     * Welcome notifications get their own row layout. Every other event type, including a null or
     * empty one, uses the custom row.
     */
    override fun getLayoutId(): Int {
        return if (isWelcomeNotification) R.layout.row_notification_welcome else R.layout.row_notification_custom
    }

    // Attaches a click span to every web URL found in the text.
    private fun linkifyUrls() {
        val pattern: Pattern = Patterns.WEB_URL
        val matcher: Matcher = pattern.matcher(text.toString())
        while (matcher.find()) {
            // The lowercased URL is only logged. The span covers the original matched range, from
            // matcher.start() to matcher.end().
            val url: String = matcher.group().lowercase(Locale.getDefault())
            Logger.info("NotificationViewModel", "URL extracted: %s", url)
            text!!.setSpan(
                UrlClickSpan(),
                matcher.start(),
                matcher.end(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    private val isWelcomeNotification: Boolean
        /**
         * A null or empty event type counts as not welcome. Otherwise only an exact match with the
         * welcome type string does.
         */
        private get() = if (TextUtils.isEmpty(getEventType())) {
            false
        } else "welcome_to_pt" == getEventType()

    private class UrlClickSpan() : ClickableSpan() {
        override fun onClick(view: View) {
        }
    }

    fun onNotificationClick(view: View) {
        read.set(true)

        if (notification != null) {
            val data = TargetMetaData()
            // For an answer target, the notification's targetId becomes the question id and
            // replyId becomes the target id, so replyId must be non-null. For question, user or
            // booth, targetId is used directly, and only question and booth also get a source. Any
            // other target navigates with empty metadata.
            if (notification.target() == "answer") {
                data.questionId = notification.targetId
                data.targetId = notification.replyId()!!.toInt()
            } else if (notification.target() == "question" || notification.target() == "user" || notification.target() == "booth") {
                data.targetId = notification.targetId
                if (notification.target == "question" || notification.target == "booth") {
                    data.source = "community_notification"
                }
            }
            DeepLinkRouter.navigate(view.context, notification.target(), data, true)

        }
    }

    fun buildSpannableText(): android.text.SpannableString? {
        text = android.text.SpannableString(getText())
        linkifyUrls()
        return text
    }

    companion object Companion {

        @JvmStatic
        fun bindImageBig(view: ImageView, viewModel: NotificationViewModel?) {
            // A null view model leaves the view untouched. Otherwise the image is circle-cropped,
            // with the same placeholder shown while loading and on error.
            if (viewModel != null) {
                val option: RequestOptions =
                    RequestOptions.circleCropTransform().error(R.drawable.ic_placeholder_circle)
                        .placeholder(R.drawable.ic_placeholder_circle)
                viewModel.requestManager.load(viewModel.getImageBig()).apply(option).into(view)
            }
        }

        @JvmStatic
        fun bindImage(view: ImageView, viewModel: NotificationViewModel?) {
            // Same as bindImageBig, but loads the small image URL.
            if (viewModel != null) {
                val option: RequestOptions =
                    RequestOptions.circleCropTransform().error(R.drawable.ic_placeholder_circle)
                        .placeholder(R.drawable.ic_placeholder_circle)
                viewModel.requestManager.load(viewModel.getImage()).apply(option).into(view)
            }
        }

        @JvmStatic
        fun bindRibbon(view: TextView, viewModel: NotificationViewModel?) {
            if (viewModel == null) return
            val ribbon = viewModel.notification.ribbon
            if (ribbon != null &&
                ribbon.designationColorCode != null
            ) {
                // Color codes go to Color.parseColor, which accepts forms like "#FF0000" but
                // throws IllegalArgumentException on strings it cannot parse, such as "#F00".
                if (!TextUtils.isEmpty(ribbon.designationColorCode)) {
                    val drawable: Drawable? =
                        ContextCompat.getDrawable(view.context, R.drawable.ic_ribbon)
                    drawable?.let {
                        DrawableCompat.setTint(it, Color.parseColor(ribbon.designationColorCode))
                        view.background = it
                    }
                }
                if (!TextUtils.isEmpty(ribbon.designationTextColorCode)) view.setTextColor(
                    Color.parseColor(ribbon.designationTextColorCode)
                )
            }
            if (ribbon != null &&
                !TextUtils.isEmpty(ribbon.designationTextColorCode)
            ) view.setTextColor(Color.parseColor(ribbon.designationTextColorCode))
            // The ribbon is shown only when a designation exists. With no ribbon or no
            // designation, the view is set gone, whatever colors were applied above.
            if (ribbon != null && ribbon.designation != null) {
                view.text = ribbon.designation
                view.setVisible()
            } else view.setGone()
        }
    }

}

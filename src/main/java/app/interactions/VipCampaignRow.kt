/*
 * A list row that turns one VIP job into observable button text, button state and a status label
 * for data binding, and passes item and apply taps to a CampaignActionListener unless the job is
 * blurred. Init sets label visibility and the call-to-action from the job type and status, and
 * setCtaForStatus maps an integer status to text and clickability through setCta. The row also
 * listens to app preferences: once an apply state and a campaign id matching this job have both
 * arrived, it refreshes its call-to-action and writes both preferences back to their -1 markers.
 * Companion binding adapters read the row to draw the image, the gradient status background, the
 * apply button, the blur overlay, and the duration and payment text with icons.
 */
package app.interactions

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import animation.loadImageWithTransitionName
import animation.setGone
import animation.setVisible
import app.prefs.TickledPrefs as AppPreferences
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.button.MaterialButton
import com.dallenia.utils.blurview.RealtimeBlurView
import com.dallenia.vip.members.data.models.VIPJob
import com.velvovan.app.R.drawable as AppDrawables
import com.velvovan.app.R.layout as AppLayouts
import com.velvovan.app.R.string as AppStrings
import com.velvovan.app.R.dimen as Dimen
import base.BaseRowItem

class VipCampaignRow(
    private var context: Context,
    var job: VIPJob,
    private var callback: CampaignActionListener,
    var readOnly: Boolean,
    var requestManager: RequestManager,
) : BaseRowItem(), SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Holds whether the apply button is enabled; bindButton reads it each time that adapter runs.
     */
    val buttonEnabled = ObservableBoolean()
    val title = ObservableField<String>()
    /**
     * The label starts hidden until init decides.
     */
    val labelVisibility = ObservableInt(View.GONE)
    val statusLabel = ObservableField<String>("")


    /**
     * -1 means no apply state is pending; onSharedPreferenceChanged acts only once this is not -1
     * and campaignId equals the job id.
     */
    private var campaignApplyState: Int = -1
    /**
     * "-1" means no campaign id is pending.
     */
    private var campaignId: String = "-1"

    /**
     * Only receives taps that pass the blur and read-only checks in onItemClick and onApplyClick.
     */
    interface CampaignActionListener {
        fun onItemClicked(vipCampaignRow: VipCampaignRow)
        fun onApplyClicked(vipCampaignRow: VipCampaignRow)
    }

    init {
        // Only changes made after this point are seen, until unregister. A value saved before this
        // row existed is not picked up.
        AppPreferences.getPrefs(context).registerOnSharedPreferenceChangeListener(this)

        // The label shows only if status data exists, its status is not "Not applied" and its
        // label is non-empty; for example, status "Applied" with an empty label stays GONE.
        val applicationStatusData = job.application_status_data
        if (applicationStatusData != null) {
            if (applicationStatusData.status == "Not applied") {
                labelVisibility.set(View.GONE)
            } else {
                if (applicationStatusData.label.isNullOrEmpty())
                    labelVisibility.set(View.GONE)
                else
                    labelVisibility.set(View.VISIBLE)
            }
        } else {
            labelVisibility.set(View.GONE)
        }

        // The text is set even when the label is hidden, and it is null when there is no status
        // data.
        statusLabel.set(job.application_status_data?.label)


        // Other job types leave title null and the button disabled.
        if (job.jobType == "vip_campaign") {
            setCtaForStatus(job.applicationStatus)
        } else if (job.jobType == "vip_panel") {
            title.set(context.resources.getString(AppStrings.vip_view))
            buttonEnabled.set(true)
        }
    }

    /**
     * For example, 5 gives the view-and-edit text enabled, 0 or 6 gives the submit text disabled,
     * and null or an unlisted value such as 7 falls to else, also disabled.
     */
    fun setCtaForStatus(status: Int?) {

        when (status) {
            0, 6 -> {
                setCta(context.resources.getString(AppStrings.community_submit), false)
            }
            2, 3, 9, 8, 4 -> {
                setCta(context.resources.getString(AppStrings.vip_view), true)
            }
            5 -> {
                setCta(context.resources.getString(AppStrings.vip_cta_view_and_edit), true)
            }
            1 -> {
                setCta(context.resources.getString(AppStrings.vip_cta_view_and_submit), true)
            }
            else -> {
                setCta(context.resources.getString(AppStrings.vip_submit_your_work), false)
            }
        }
    }

    fun setCta(text: String, isClickable: Boolean) {
        title.set(text)
        // Re-reading the label keeps its text in step when a preference change resets the
        // call-to-action.
        statusLabel.set(job.application_status_data?.label)
        buttonEnabled.set(isClickable)
    }

    override fun getLayoutId(): Int {
        return AppLayouts.row_campaign_list
    }

    /**
     * Stops listening to app preferences, for a row that its list no longer shows.
     */
    fun unregister() {
        AppPreferences.getPrefs(context).unregisterOnSharedPreferenceChangeListener(this)
    }

    fun onItemClick(view: View) {
        // A blurred job swallows the tap, matching the overlay that bindBlur shows.
        if (job.isBlur)
            return

        callback.onItemClicked(this)
    }

    fun onApplyClick(view: View) {
        // A read-only row ignores apply taps even for an unblurred job.
        if (readOnly)
            return

        if (job.isBlur) {
            return
        }
        callback.onApplyClicked(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // The match ignores case, and a null key never matches.
        if ("vip_campaign_apply".equals(key, true)) {
            campaignApplyState = AppPreferences.getVipCampaignApply(context)
        }
        if ("vip_campaign_id".equals(key, true)) {
            campaignId = AppPreferences.getVipCampaignId(context)
        }

        // The id and the state may arrive in separate callbacks; because this check runs on every
        // change, it fires once both are present and the id matches this row.
        if (campaignApplyState != -1 && campaignId == job.id) {
            setCtaForStatus(campaignApplyState)
            AppPreferences.setVipCampaignApply(context, -1)
            AppPreferences.setVipCampaignId(context, "-1")
        }
    }

    /**
     * Null or empty text clears the view's text and icon and starts no image load.
     */
    fun bindDrawableText(view: AppCompatTextView, url: String, text: String?) {
        (view.tag as? CompoundDrawableTarget)?.let {
            // A target left in the tag belongs to an earlier bind; clearing it cancels that load
            // so it cannot set a stale icon on the reused view.
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            requestManager.clear(it)
            view.tag = null
        }
        if (text.isNullOrEmpty()) {
            view.text = null
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            return
        }

        view.text = text
        // This one dimension is used as both the width and the height of the requested drawable.
        view.resources.getDimensionPixelSize(Dimen.feed_image_total_margin).let {
            val target = CompoundDrawableTarget(it, view)
            view.tag = target
            requestManager.asDrawable()
                .load(url)
                .into(target)
        }
    }

    /**
     * A Glide target that puts the loaded drawable on the left side of the text view.
     */
    class CompoundDrawableTarget(
        sizePixels: Int,
        private val view: AppCompatTextView
    ) : CustomTarget<Drawable>(sizePixels, sizePixels) {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            view.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null)
        }

        /**
         * Nothing is removed here; bindDrawableText clears the icons itself before clearing the
         * target.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
        }

    }

    companion object {
        @JvmStatic
        @BindingAdapter("loadImage")
        fun bindImage(imageView: AppCompatImageView, model: VipCampaignRow) {
            imageView.loadImageWithTransitionName(
                model.requestManager,
                model.job.jobImage,
                AppDrawables.placeholder_rect
            )
        }

        @JvmStatic
        @BindingAdapter("bindStatusLabel")
        fun bindStatusBackground(textView: AppCompatTextView, model: VipCampaignRow) {
            val statusData = model.job.application_status_data
            // With no status data, or with either color missing, the view keeps whatever
            // background it had.
            if (statusData == null) {
                return
            }

            if (statusData.status_hex_first_color.isNullOrEmpty() || statusData.status_hex_second_color.isNullOrEmpty())
                return

            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            val stops = intArrayOf(
                Color.parseColor(statusData.status_hex_first_color),
                Color.parseColor(statusData.status_hex_second_color),
            )
            val gradientColorDrawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                stops
            ).apply {
                // The radius is in pixels, not dp.
                cornerRadius = 12f
            }

            textView.setBackgroundDrawable(gradientColorDrawable)
        }

        @JvmStatic
        @BindingAdapter("bindApplyButton")
        fun bindButton(button: MaterialButton, model: VipCampaignRow) {
            // A read-only row hides the button entirely instead of disabling it.
            if (model.readOnly) {
                button.setGone()
                return
            }

            button.setVisible()
            // isActivated mirrors the enabled flag so state-based drawables can style both cases.
            if (model.buttonEnabled.get()) {
                button.setEnabled(true)
                button.isActivated = true
            } else {
                button.setEnabled(false)
                button.isActivated = false
            }
        }

        @JvmStatic
        @BindingAdapter("videoSubmission")
        fun bindBlur(v: RealtimeBlurView, model: VipCampaignRow) {
            if (model.job.isBlur) {
                v.setVisible()
            } else {
                v.setGone()
            }
        }

        @JvmStatic
        @BindingAdapter("bindDuration")
        fun bindDuration(view: AppCompatTextView, model: VipCampaignRow) {
            // A missing icon URL becomes an empty string; whether anything loads depends only on
            // the text.
            model.bindDrawableText(
                view, model.job.calendarIcon.orEmpty(), model.job.durationText
            )
        }

        @JvmStatic
        @BindingAdapter("bindPayment")
        fun bindPayment(view: AppCompatTextView, model: VipCampaignRow) {
            model.bindDrawableText(
                view, model.job.paymentTypeImage.orEmpty(), model.job.paymentString
            )
        }
    }
}

/*
 * A home-screen row for one VIP job type that decides where a tap goes and supplies binding
 * adapters for its button, images, overlays and colors. onJobClicked routes by job type, by
 * whether a link exists, by whether the button was tapped and by isShowDetails. A tap goes to a
 * deep link, to the details screen through clickListener and onDetailsClicked, or to handleAction,
 * which clears newJobs, records analytics and calls the JobActionListener. The adapters pick
 * drawables by API level or card size and parse hex color strings from the job.
 */
package app.interactions

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import animation.loadImageWithTransitionName
import animation.setGone
import animation.setVisible
import app.deeplink2.DeepLinkLauncher
import com.bumptech.glide.RequestManager
import com.google.android.material.button.MaterialButton
import com.dallenia.vip.members.data.models.VIPJobHome
import com.velvovan.app.R.color as AppColors
import com.velvovan.app.R.drawable as AppDrawables
import com.velvovan.app.R.layout as AppLayouts
import com.velvovan.app.R.dimen as Dimen
import jobs.JobActionListener
import jobs.JobItemClickListener
import base.BaseRowItem
import vip.VipAnalytics

class VipJobHomeRow(
    var job: VIPJobHome,
    private var listener: JobActionListener,
    var requestManager: RequestManager) : BaseRowItem() {

    override fun getLayoutId(): Int {
        return AppLayouts.row_vip_job_new_design
    }

    /**
     * onJobClicked passes card taps through this listener's onClick when the job shows details.
     */
    val clickListener = object : JobItemClickListener() {
        override fun onClicked(view: View?) {
            onDetailsClicked()
        }
    }

    /**
     * Resellers go to their link, or to handleAction if there is none, whatever was tapped. For
     * other types, a button tap goes straight to handleAction. A card tap with a link records
     * analytics and opens the link. A card tap without one opens details if isShowDetails is set,
     * and otherwise goes to handleAction.
     */
    fun onJobClicked(v: View, isButtonClicked: Boolean) {

        val isReseller = job.type == "vip_reseller"

        if (isReseller) {

            // The reseller visit is recorded before either path is taken.
            VipAnalytics.instance.trackVipResellerVisit()
            if (job.link.isNotEmpty()) {
                DeepLinkLauncher.openDeepLink(job.link, v.context)
            } else
                handleAction(job.type)

        } else if (!isButtonClicked) {

            if (job.link.isNotEmpty()) {

                // Types outside these three record nothing but still open the link.
                when (job.type) {
                    "vip_panel" -> {
                        VipAnalytics.instance.trackViewVipPanelistJobs()
                    }
                    "vip_content_creator" -> {
                        VipAnalytics.instance.trackViewContentCreatorJobs()
                    }
                    "vip_campaign" -> {
                        VipAnalytics.instance.trackViewVipJobs()
                    }
                }
                DeepLinkLauncher.openDeepLink(job.link, v.context)

            } else {

                if (job.isShowDetails)
                    clickListener.onClick(v)
                else
                    handleAction(job.type)

            }


        } else {
            handleAction(job.type)
        }
    }

    /**
     * Types outside these four do nothing, and the reseller branch leaves newJobs unchanged and
     * records no analytics.
     */
    fun handleAction(type: String) {
        when (type) {
            "vip_content_creator" -> {
                job.newJobs = ""
                VipAnalytics.instance.trackViewContentCreatorJobs()
                // Only the value 1 turns on the new flow; any other value passes false.
                listener.openContentCreator(job.title, job.webUrl, job.isCCNewFlowActive == 1)
            }
            "vip_panel" -> {
                job.newJobs = ""
                VipAnalytics.instance.trackViewVipPanelistJobs()
                listener.openVipPanel()
            }
            "vip_campaign" -> {
                job.newJobs = ""
                VipAnalytics.instance.trackViewVipJobs()
                listener.openVipCampaigns()
            }

            "vip_reseller" -> {
                listener.openReseller(job.title, job.webUrl)
            }
        }
    }

    fun onDetailsClicked() {
        listener.openJobDetails(this)
    }

    companion object {
        @JvmStatic
        @BindingAdapter("bindBtn")
        fun bindButtonStyle(materialButton: MaterialButton, model: VipJobHomeRow) {
            val btnInfo = model.job.btnInfo
            // A job without button info hides the button.
            if (btnInfo == null) {
                materialButton.setGone()
                return
            }

            materialButton.setVisible()
            materialButton.isActivated = true
            materialButton.text = btnInfo.text

            // A null color leaves the current text color, an empty one uses the app color, and any
            // other value is parsed, which throws if the string is malformed.
            btnInfo.color?.let { btnTextColor ->
                if (!TextUtils.isEmpty(btnTextColor))
                    materialButton.setTextColor(Color.parseColor(btnTextColor))
                else
                    materialButton.setTextColor(
                        ContextCompat.getColor(materialButton.context, AppColors.community_expert_text)
                    )
            }

            // The background follows the same rules: null keeps the current color and empty uses
            // the app's vip_tab color.
            btnInfo.bgColor?.let { btnBgColor ->
                if (!TextUtils.isEmpty(btnBgColor))
                    materialButton.setBackgroundColor(Color.parseColor(btnBgColor))
                else
                    materialButton.setBackgroundColor(
                        ContextCompat.getColor(materialButton.context, AppColors.vip_tab)
                    )
            }
        }

        @JvmStatic
        @BindingAdapter("jobImage")
        fun bindBackground(imageView: AppCompatImageView, model: VipJobHomeRow) {
            // Build.VERSION_CODES.N is API 24; older devices get an alternate background at 0.4
            // alpha.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageView.background = ContextCompat.getDrawable(
                    imageView.context,
                    AppDrawables.vip_jobtype_info_rectangle_bg
                )
                imageView.alpha = 1f
            } else {
                imageView.background = ContextCompat.getDrawable(
                    imageView.context,
                    AppDrawables.vip_jobtype_info_bg_marshmellow
                )
                imageView.alpha = 0.4f
            }
        }

        @JvmStatic
        @BindingAdapter("cacheJob")
        fun loadDetailImage(imageView: AppCompatImageView, model: VipJobHomeRow) {
            imageView.loadImageWithTransitionName(
                model.requestManager,
                model.job.detailImageUrl,
                AppDrawables.ic_placeholder_rectangle
            )
        }

        @JvmStatic
        @BindingAdapter("cacheGridJob")
        fun loadGridImage(imageView: AppCompatImageView, model: VipJobHomeRow) {
            imageView.loadImageWithTransitionName(
                requestManager = model.requestManager,
                url = model.job.gridInfo.gridImage,
                placeholderId = if (model.job.gridInfo.gridCardSize == 2) {
                    AppDrawables.ic_placeholder_rectangle_portrait
                } else {
                    AppDrawables.ic_placeholder_rectangle
                },
            )
        }

        @JvmStatic
        @BindingAdapter("gradientJob")
        fun bindOverlay(imageView: AppCompatImageView, model: VipJobHomeRow) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The overlay background is chosen by the same API 24 split as bindBackground,
                // with no change to alpha.
                imageView.background = ContextCompat.getDrawable(
                    imageView.context,
                    AppDrawables.vip_jobtype_rectangle_overlay_bg
                )
            } else {
                imageView.background = ContextCompat.getDrawable(
                    imageView.context,
                    AppDrawables.vip_jobtype_rectangle_bg_marshmellow
                )
            }
        }

        @JvmStatic
        @BindingAdapter("statusImage")
        fun loadStatusImage(imageView: AppCompatImageView, model: VipJobHomeRow) {
            imageView.loadImageWithTransitionName(
                model.requestManager,
                model.job.statusInfo?.image,
                AppDrawables.ic_placeholder_circle
            )
        }

        @JvmStatic
        @BindingAdapter("layoutColor")
        fun bindLayoutColor(layout: FrameLayout, color: String?) {
            val gradientDrawable = GradientDrawable()
            // getDimension returns the radius in pixels for the current screen density.
            gradientDrawable.cornerRadius = layout.context.resources.getDimension(
                Dimen.activity_vertical_margin_half
            )
            // A null color leaves the drawable without a fill, but the rounded drawable is still
            // set as the background.
            color?.let {
                gradientDrawable.setColor(Color.parseColor(it))
            }
            layout.background = gradientDrawable
        }

        @JvmStatic
        @BindingAdapter("tintTextColor")
        fun bindTextColor(textView: AppCompatTextView, color: String?) {
            // A null color leaves the text color unchanged, and a malformed one makes parseColor
            // throw.
            color?.let {
                textView.setTextColor(Color.parseColor(it))
            }
        }
    }
}

/*
 * Binds the VIP screen rows to their layouts: job cards, campaigns, promo banners, updates, polls,
 * a fallback web page, static text, section headers and credit entries. Each class passes
 * HandBinding its row type's class. Some cache their child views in fields, while others look them
 * up in bind or cast the root. In bind they copy row fields or observable snapshots into views,
 * leave images and styles to static helpers on the row types, and point clicks at methods of the
 * bound row. VipUpdateBinding remembers the row it shows and moves its callback on each bind, so
 * the unread dot follows only the current row.
 */
package app.ui.binding

import android.view.View
import android.webkit.WebView
import adapter.ObservableListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.interactions.CreditHistoryRow
import app.interactions.FallbackUrlRow
import app.interactions.StaticInfoRow
import app.interactions.StickyHeaderRow
import app.interactions.VipPollsRow
import webview.CoreWebViewHelper
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.Observable
import app.interactions.NotificationRow
import app.interactions.PromoBannerRow
import app.interactions.VipCampaignRow
import com.dallenia.utils.blurview.RealtimeBlurView
import app.interactions.VipJobHomeRow
import com.google.android.material.button.MaterialButton
import com.velvovan.app.R

/**
 * A VIP job type card (row_vip_job_new_design): its picture, title, new-jobs count, status and
 * button; a tap on the card or the button goes to the row, the info icon opens its details.
 */
class VipJobHomeBinding(component: DataBindingComponent?, root: View) :
    HandBinding<VipJobHomeRow>(component, root, VipJobHomeRow::class.java) {

    private val image: AppCompatImageView = root.findViewById(R.id.img_job)
    /**
     * Drawn by bindOverlay over the job picture.
     */
    private val overlay: AppCompatImageView = root.findViewById(R.id.img_job_overlay)
    private val newJobs: AppCompatTextView = root.findViewById(R.id.txt_new_jobs)
    private val title: AppCompatTextView = root.findViewById(R.id.txt_job_title)
    private val statusLayout: FrameLayout = root.findViewById(R.id.status_layout)
    private val statusImage: AppCompatImageView = root.findViewById(R.id.img_status)
    private val statusText: AppCompatTextView = root.findViewById(R.id.txt_status)
    private val button: MaterialButton = root.findViewById(R.id.btn_job)
    private val info: View = root.findViewById(R.id.img_info)

    override fun bind(row: VipJobHomeRow) {
        VipJobHomeRow.loadGridImage(image, row)
        VipJobHomeRow.bindOverlay(overlay, row)
        // An empty grid title falls back to the job's title; a non-empty one is used as is.
        title.text = row.job.gridInfo.gridTitle.ifEmpty { row.job.title }
        newJobs.text = row.job.newJobs
        // The count is shown as text: a newJobs of "3" shows "3", and an empty value hides the
        // view.
        newJobs.visibility = if (row.job.newJobs.isEmpty()) View.GONE else View.VISIBLE
        val status = row.job.statusInfo
        // With no statusInfo the whole status block is hidden and the block below is skipped, so
        // its inner views keep whatever the last bind gave them.
        statusLayout.visibility = if (status == null) View.GONE else View.VISIBLE
        status?.let {
            VipJobHomeRow.loadStatusImage(statusImage, row)
            statusText.text = it.text
            // Empty color strings become null before reaching the helpers, so they get either a
            // color string or null.
            VipJobHomeRow.bindTextColor(statusText, it.color.ifEmpty { null })
            VipJobHomeRow.bindLayoutColor(statusLayout, it.bgColor.ifEmpty { null })
        }
        VipJobHomeRow.bindButtonStyle(button, row)
        // The info listener below is set even when the icon is hidden.
        info.visibility = if (row.job.isShowInfoIcon) View.VISIBLE else View.GONE
        info.setOnClickListener(row.clickListener)
        // Both taps call onJobClicked; the flag is false for the card and true for the button, so
        // the row can tell them apart.
        root.setOnClickListener { row.onJobClicked(it, false) }
        button.setOnClickListener { row.onJobClicked(it, true) }
    }
}

/** The VIP home's promo banners (layout_vip_parent_promo_banner), paged by PromoBannerRow. */
class VipPromoBannerBinding(component: DataBindingComponent?, root: View) :
    HandBinding<PromoBannerRow>(component, root, PromoBannerRow::class.java) {

    /**
     * Everything is delegated to bindBanner; the root must be a ConstraintLayout or the cast
     * throws.
     */
    override fun bind(row: PromoBannerRow) = PromoBannerRow.bindBanner(root as ConstraintLayout, row)
}

/**
 * One VIP job of a list (row_campaign_list): its picture, status label, brand, name, duration and
 * payment, and the apply button with the text and state the row keeps up to date.
 */
class VipCampaignBinding(component: DataBindingComponent?, root: View) :
    HandBinding<VipCampaignRow>(component, root, VipCampaignRow::class.java) {

    private val image: AppCompatImageView = root.findViewById(R.id.img_job)
    private val status: AppCompatTextView = root.findViewById(R.id.txt_status)
    private val brand: AppCompatTextView = root.findViewById(R.id.txt_brand)
    private val title: AppCompatTextView = root.findViewById(R.id.txt_job_title)
    private val duration: AppCompatTextView = root.findViewById(R.id.txt_duration)
    private val payment: AppCompatTextView = root.findViewById(R.id.txt_payment)
    private val button: MaterialButton = root.findViewById(R.id.btn_apply)
    private val blur: RealtimeBlurView = root.findViewById(R.id.blur_view)
    /**
     * Names three of the row's observables for the base class; bind reads title and statusLabel
     * with get(), so its own text is a snapshot from this bind.
     */
    override fun watched(row: VipCampaignRow) = listOf<Observable>(row.title, row.buttonEnabled, row.statusLabel)

    override fun bind(row: VipCampaignRow) {
        VipCampaignRow.bindImage(image, row)
        // labelVisibility holds a View visibility constant and is applied as is.
        status.visibility = row.labelVisibility.get()
        status.text = row.statusLabel.get()
        VipCampaignRow.bindStatusBackground(status, row)
        brand.text = row.job.brandName
        title.text = row.job.jobName
        VipCampaignRow.bindDuration(duration, row)
        VipCampaignRow.bindPayment(payment, row)
        button.text = row.title.get()
        // The button text is set just above; bindButton handles the rest of the button from the
        // row.
        VipCampaignRow.bindButton(button, row)
        VipCampaignRow.bindBlur(blur, row)
        root.setOnClickListener(row::onItemClick)
        // The card and its apply button go to different row methods.
        button.setOnClickListener(row::onApplyClick)
    }
}

/** One VIP update (row_vip_updates): its picture, title, message and date, marked while unread; a tap opens it. */
class VipUpdateBinding(component: DataBindingComponent?, root: View) :
    HandBinding<NotificationRow>(component, root, NotificationRow::class.java) {

    private val image: AppCompatImageView = root.findViewById(R.id.img_notification)
    private val title: AppCompatTextView = root.findViewById(R.id.txt_title)
    private val message: AppCompatTextView = root.findViewById(R.id.txt_message)
    private val date: AppCompatTextView = root.findViewById(R.id.txt_date)
    private val unread: View = root.findViewById(R.id.unread_dot)
    private var shown: NotificationRow? = null
    /**
     * Reads through shown rather than the sender, so it always reflects the row bound last.
     */
    private val onRead = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            unread.visibility = if (shown?.unreadFlag?.get() == true) View.VISIBLE else View.GONE
        }
    }

    override fun bind(row: NotificationRow) {
        // Detaches from the previously shown row first, so that row's flag no longer holds this
        // callback; shown must be set before the refresh below reads it.
        shown?.unreadFlag?.removeOnPropertyChangedCallback(onRead)
        shown = row
        row.unreadFlag.addOnPropertyChangedCallback(onRead)
        NotificationRow.bindImage(image, row)
        title.text = row.notifications.title
        message.text = row.notifications.msg
        date.text = row.notifications.createdAt
        // Called directly because the callback only fires on a later change; this sets the dot for
        // the new row right away.
        onRead.onPropertyChanged(null, 0)
        root.setOnClickListener(row::onNotificationClick)
    }
}

/** The VIP job list's poll job (row_vip_polls): its poll cards in a row and the "view all" link. */
class VipPollsBinding(component: DataBindingComponent?, root: View) :
    HandBinding<VipPollsRow>(component, root, VipPollsRow::class.java) {

    private val polls: RecyclerView = root.findViewById(R.id.recycler_polls)
    private val viewAll: View = root.findViewById(R.id.txt_view_all)

    override fun bind(row: VipPollsRow) {
        // A new adapter over row.cards replaces any adapter from an earlier bind.
        polls.adapter = ObservableListAdapter(row.cards)
        // The link is hidden unless showViewAll is true, but its listener is set either way.
        viewAll.visibility = if (row.showViewAll) View.VISIBLE else View.GONE
        viewAll.setOnClickListener(row::onViewAllClick)
    }
}

/** The page an empty VIP job list shows (row_fallback_url), loaded in its web view. */
class FallbackUrlBinding(component: DataBindingComponent?, root: View) :
    HandBinding<FallbackUrlRow>(component, root, FallbackUrlRow::class.java) {

    override fun bind(row: FallbackUrlRow) {
        val page = root.findViewById<WebView>(R.id.web_view)
        // Configures the web view before loadUrl, so the page loads in the configured view; a
        // second helper over the same view supplies the request headers.
        CoreWebViewHelper(page).configure()
        page.loadUrl(row.url, CoreWebViewHelper(page).getHeaders(root.context))
    }
}

/** The VIP job board's landing text (row_vip_static_info_banner): its title and description. */
class VipStaticInfoBinding(component: DataBindingComponent?, root: View) :
    HandBinding<StaticInfoRow>(component, root, StaticInfoRow::class.java) {

    override fun bind(row: StaticInfoRow) {
        // Views are looked up on each bind and filled from plain row fields, with no observables
        // involved.
        root.findViewById<AppCompatTextView>(R.id.txt_title).text = row.title
        root.findViewById<AppCompatTextView>(R.id.txt_description).text = row.description
    }
}

/** A list's section label (sticky_header_label). */
class StickyHeaderBinding(component: DataBindingComponent?, root: View) :
    HandBinding<StickyHeaderRow>(component, root, StickyHeaderRow::class.java) {

    /**
     * The root itself is the header text view, cast and handed to bindHeader.
     */
    override fun bind(row: StickyHeaderRow) = StickyHeaderRow.bindHeader(root as AppCompatTextView, row)
}

/** One VIP credit entry (row_vip_credit_history): its picture, source, notes and credits; a tap goes to the row. */
class CreditHistoryBinding(component: DataBindingComponent?, root: View) :
    HandBinding<CreditHistoryRow>(component, root, CreditHistoryRow::class.java) {

    override fun bind(row: CreditHistoryRow) {
        // The image view's type is inferred from bindImage's parameter.
        CreditHistoryRow.bindImage(root.findViewById(R.id.img_credit), row)
        root.findViewById<AppCompatTextView>(R.id.txt_source).text = row.history.creditSource
        root.findViewById<AppCompatTextView>(R.id.txt_notes).text = row.history.notes
        root.findViewById<AppCompatTextView>(R.id.txt_value).text = row.history.value
        // A tap anywhere on the entry calls onRedeemClick.
        root.setOnClickListener(row::onRedeemClick)
    }
}

/*
 * Builds an alert banner row. A binding adapter adds a TextView to a LinearLayout and fills it
 * from the AlertBanner title, rendered as HTML with linkified URLs. It then records the text's
 * measured height in heightLiveData. Link taps open WebViewActivity. Colours come from the banner
 * when given and fall back to app colours otherwise. The visibility flag starts true and is
 * exposed for the layout to observe.
 */
package app.community.rows

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.dallenia.community.data.dtos.feed.AlertBanner
import com.dallenia.utils.activity.WebViewActivity
import com.dallenia.utils.extension.enableLinkClicks
import com.dallenia.utils.extension.onLinkClick
import com.velvovan.app.R.color as ColorIds
import com.velvovan.app.R.dimen as DimenIds
import com.velvovan.app.R.font as FontIds
import com.velvovan.app.R.layout as LayoutIds
import androidx.core.content.res.ResourcesCompat
import base.BaseRowItem
import app.common2.ColorResources
import app.common2.SpannableHelper
import app.common2.TextLinkifier

class BannerViewModel(val alertBanner: AlertBanner) : BaseRowItem() {
    /**
     * Holds the last spannable shown, set by bindTitle.
     */
    val titleLiveData = ObservableField<SpannableString>()
    /**
     * Measured pixel height of the banner text; stays 0 until addBannerView stores a value.
     */
    val heightLiveData = ObservableField(0)
    // False once the member closes the banner
    private val visibility = ObservableBoolean(true)
    fun getVisibility() = visibility
    override fun getLayoutId() = LayoutIds.layout_banner

    companion object {
        /**
         * Converts the HTML title to spans, then copies it into a SpannableString so URL spans can
         * be added to it in place.
         */
        private fun toSpannable(context: Context, title: String): SpannableString {
            val spannable = SpannableHelper.toSpannedHtml(title)
            val spannedLength = SpannableString(spannable)
            TextLinkifier.linkifyUrls(context, spannedLength)
            return spannedLength
        }

        @BindingAdapter("addBannerMessage", requireAll = true)
        @JvmStatic
        fun addBannerView(layout: LinearLayout, viewModel: BannerViewModel?) {
            val context = layout.context
            // Each call replaces the banner TextView in the layout.
            layout.findViewWithTag<TextView>("alertBannerText")?.let { layout.removeView(it) }
            val text = TextView(context, null)
            // The tag is how the next bind finds and removes this view.
            text.tag = "alertBannerText"
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
            val padding = context.resources.getDimension(DimenIds.card_padding).toInt()
            text.setPadding(padding, padding, padding, padding)
            text.typeface = ResourcesCompat.getFont(context, FontIds.source_sans_pro_semibold)
            text.layoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            layout.addView(text)

            //Bind
            bindTitle(text, viewModel)

            // Measured after the title text is set, at the layout width when it is known.
            val widthSpec = if (layout.width > 0) View.MeasureSpec.makeMeasureSpec(layout.width, View.MeasureSpec.EXACTLY) else 0
            // A widthSpec of 0 is UNSPECIFIED, so without a known width the text is measured
            // unwrapped. A heightSpec of 0 leaves height unbounded, so measuredHeight is the full
            // text height for that width.
            text.measure(widthSpec, 0)
            val height = text.measuredHeight

            // With a null viewModel the view is still added, but no height is stored.
            viewModel?.heightLiveData?.set(height)
        }

        fun bindTitle(view: TextView, viewModel: BannerViewModel?) {
            val context = view.context
            viewModel?.alertBanner?.let { model ->
                model.bannerTitle?.let {
                    // A null or empty title leaves the TextView blank, with default colours and no
                    // link handler.
                    if (it.isNotEmpty()) {
                        val spannable = toSpannable(view.context, it)
                        view.text = spannable
                        viewModel.titleLiveData.set(spannable)

                        view.enableLinkClicks()

                        // Inside this lambda, it is the value onLinkClick hands over, shadowing
                        // the title, and it is passed on to WebViewActivity.start.
                        view.onLinkClick {
                            val data: Intent = WebViewActivity.start(context, it, "", "community guideline", false)
                            context.startActivity(data)
                        }

                        // Background and text colour are chosen separately, so a banner may set
                        // either, both or neither.
                        if (model.bgColor.isNullOrEmpty()) {
                            view.setBackgroundColor(
                                ColorResources.getColor(ColorIds.community_guideline_banner_default_color)
                            )
                        } else {
                            // Color.parseColor throws IllegalArgumentException for a colour string
                            // it does not recognise.
                            view.setBackgroundColor(Color.parseColor(model.bgColor))
                        }

                        if (model.titleColor.isNullOrEmpty()) {
                            view.setTextColor(ColorResources.getColor(ColorIds.primary_text))
                        } else {
                            view.setTextColor(Color.parseColor(model.titleColor))
                        }
                    }
                }
            }
        }
    }
}

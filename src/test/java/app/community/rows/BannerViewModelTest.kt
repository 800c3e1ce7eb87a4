/*
 * Binds BannerViewModel to the banner layout through data binding and checks what the row shows.
 * The first test feeds an HTML title with one link and a red colour. It checks the tag-free text
 * on the view and in titleLiveData, and the red background. It also checks that the link's span
 * starts WebViewActivity with the url and a "community guideline" source. The second test binds
 * two banners in turn and expects only the second's text. The third passes a widget's unset
 * colours to the expert row's binding adapters and expects the views to keep their own colours.
 */
package app.community.rows

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.ids.BR
import app.ui.binding4.LinearLayoutBinding
import com.dallenia.community.data.dtos.WidgetResponse
import com.dallenia.community.data.dtos.feed.AlertBanner
import com.dallenia.utils.activity.WebViewActivity
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.texts

@RunWith(RobolectricTestRunner::class)
class BannerViewModelTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun theBannerRowShowsItsTitleInItsColoursAndOpensTheGuidelineLinkInTheWebView() {
        val row = BannerViewModel(AlertBanner("Read our <a href=\"https://guide.example/rules\">rules</a>", "#FF0000", null))
        val binding: LinearLayoutBinding = DataBindingUtil.inflate(
            LayoutInflater.from(ContextThemeWrapper(activity, R.style.AppTheme)), row.getLayoutId(), null, false)
        binding.setVariable(BR.item, row)
        // Bindings are applied lazily; executePendingBindings forces them now so the views can be
        // read.
        binding.executePendingBindings()

        // The banner's title is read as the layout's first child.
        val title = binding.layout.getChildAt(0) as TextView
        assertEquals("Read our rules", title.text.toString())
        assertEquals("Read our rules", row.titleLiveData.get().toString())
        // The colour "#FF0000" parses to Color.RED, set as a ColorDrawable background.
        assertEquals(Color.RED, (title.background as ColorDrawable).color)

        val text = title.text as Spanned
        // Exactly one clickable span must exist, and clicking it acts as a tap on the link.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(title)
        // Robolectric records the intent the span started, and nextStartedActivity returns it.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component?.className)
        assertEquals("https://guide.example/rules", opened.getStringExtra("url"))
        assertEquals("community guideline", opened.getStringExtra("source"))
    }

    @Test
    fun aRowBoundAgainShowsOnlyItsNewBanner() {
        val binding: LinearLayoutBinding = DataBindingUtil.inflate(
            LayoutInflater.from(ContextThemeWrapper(activity, R.style.AppTheme)), R.layout.layout_banner, null, false)
        // Both banners have null colour fields.
        binding.setVariable(BR.item, BannerViewModel(AlertBanner("Be kind", null, null)))
        binding.executePendingBindings()
        binding.setVariable(BR.item, BannerViewModel(AlertBanner("Stay safe", null, null)))
        binding.executePendingBindings()

        // A single "Stay safe" means rebinding replaced the first banner rather than adding to it.
        assertEquals(listOf("Stay safe"), texts(binding.layout))
    }

    @Test
    fun anExpertWidgetWithoutColoursKeepsTheRowsOwnColours() {
        val widget = WidgetResponse(title = "Ask an expert")
        val row = ConstraintLayout(activity).apply { setBackgroundColor(Color.WHITE) }
        val title = AppCompatTextView(activity).apply { setTextColor(Color.BLACK) }

        // A WidgetResponse built with only a title leaves bgColor and textColor at their defaults,
        // which must not change the colours already on the views.
        ExpertAskQuestionRow.bindBackgroundColor(row, widget.bgColor)
        ExpertAskQuestionRow.bindTextColor(title, widget.textColor)

        assertEquals(Color.WHITE, (row.background as ColorDrawable).color)
        assertEquals(Color.BLACK, title.currentTextColor)
    }
}

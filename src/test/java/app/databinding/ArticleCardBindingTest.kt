/*
 * Binds an ArticleCardModel for a tracker editor article to the editor article card layout and
 * checks each text view. The expected read time, views and bookmarks strings are built from the
 * app's own format resources, so the test follows any change to that wording. Bindings run, the
 * main looper is drained, and bindings run again, so work posted during the first pass is shown
 * before the views are read.
 */
package app.databinding

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.ids.BR
import app.tracker.cards.ArticleCardModel
import com.dallenia.trackerx.models.TrackerEditorArticle
import com.google.android.material.R as MaterialR
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ArticleCardBindingTest {

    /** The tracker's editor article card shows the article's title, category, read time, views and bookmarks. */
    @Test
    fun theEditorArticleCardShowsTheArticle() {
        val app = RuntimeEnvironment.getApplication()
        // The image URL points at localhost; only the texts are read.
        val article = TrackerEditorArticle(title = "Your baby at 12 weeks", image = "http://localhost:8080/a.png", readTime = 5,
            bookmarks = 3, category = "Pregnancy", views = "120")
        // A Material Components theme gives the card's Material views the attributes they read
        // when inflated.
        val context = ContextThemeWrapper(app, MaterialR.style.Theme_MaterialComponents_Light)
        val binding: ArticleCardBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.row_tracker_card_editor_article, null, false)
        binding.setVariable(BR.model, ArticleCardModel(article))
        binding.executePendingBindings()
        shadowOf(Looper.getMainLooper()).idle()
        // Runs again after the looper drains, so updates posted by the first pass reach the views.
        binding.executePendingBindings()

        assertEquals("Your baby at 12 weeks", binding.timeText.text.toString())
        assertEquals("Pregnancy", binding.categoryText.text.toString())
        assertEquals(String.format(app.getString(R.string.articles_min_read), 5), binding.subtitleText.text.toString())
        assertEquals(String.format(app.getString(R.string.tracker_lbl_views), "120"), binding.authorText.text.toString())
        assertEquals(String.format(app.getString(R.string.tracker_lbl_bookmarks), 3), binding.titleText.text.toString())
    }
}

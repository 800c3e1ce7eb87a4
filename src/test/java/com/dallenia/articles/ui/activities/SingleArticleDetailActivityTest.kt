package com.dallenia.articles.ui.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import app.community.rows.RecommendedArticleModel
import app.product.ui2.RelatedArticleViewModel
import com.bumptech.glide.Glide
import com.dallenia.products.v2.data.dtos.ProductSubCategoryDetailEntityV2
import com.dallenia.community.data.models.RecommendedArticle
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SingleArticleDetailActivityTest {

    @Test
    fun anArticleRowOpensTheArticlesPageWhichSharesIt() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val row = RecommendedArticleModel().apply { article = RecommendedArticle(id = "31").apply { webUrl = "https://example.com/a/31" } }
        row.openArticle(View(host))
        val intent = shadowOf(host).nextStartedActivity
        val page = Robolectric.buildActivity(SingleArticleDetailActivity::class.java, intent).setup().get()
        assertEquals("https://example.com/a/31", shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)

        val menu = page.findViewById<Toolbar>(R.id.toolbar).menu
        menu.performIdentifierAction(menu.getItem(0).itemId, 0)
        val chooser = shadowOf(page).nextStartedActivity
        assertEquals("https://example.com/a/31", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aRelatedArticleOpensThePageAsScreen42() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val article = ProductSubCategoryDetailEntityV2.ProductArticleDetails(articleId = "31", productArticleUrl = "https://example.com/a/31")
        RelatedArticleViewModel(article, Glide.with(host)).openArticle(View(host))
        val page = Robolectric.buildActivity(SingleArticleDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals("https://example.com/a/31", shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }
}

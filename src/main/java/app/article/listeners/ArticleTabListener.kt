/*
 * Callback for a chosen article tab, passed along with an intent that may be null.
 */
package app.article.listeners

import android.content.Intent
import com.dallenia.articles.data.models.ArticleTab

interface ArticleTabListener {
    fun onTabSelected(articleTab: ArticleTab, intent: Intent?)
}

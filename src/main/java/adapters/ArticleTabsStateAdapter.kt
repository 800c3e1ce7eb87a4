/*
 * Reads the tabs, article list and selected index from a bundle once, at construction. For each
 * page it writes that tab's data into the same bundle and builds a list fragment from it. Only the
 * page at the selected index receives the article list; every other page gets null.
 */
package adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.engine.database.article.ArticleEntity
import com.dallenia.articles.data.models.ArticleTab
import com.dallenia.articles.ui.fragments.ArticlesListFragment

class ArticleTabsStateAdapter(
    private val fragment: Fragment,
    private val arguments: Bundle
) : FragmentStateAdapter(fragment) {

    private var tabs: ArrayList<ArticleTab>? =
        arguments.getParcelableArrayList("key_tabs")
    private var articleList: ArrayList<ArticleEntity>? =
        arguments.getParcelableArrayList("key_article_list")
    /**
     * Defaults to 0 when the key is absent, so the first tab then receives the article list.
     */
    private var selectedIndex: Int =
        arguments.getInt("key_selected_index")

    override fun createFragment(position: Int): Fragment {

        // Skipped when no tabs were given, which leaves any page data written earlier in the
        // bundle.
        tabs?.let {
            arguments.putParcelable(
                "key_tab_page_data",
                it[position]
            )
        }

        // pass article list at selected index only
        if (selectedIndex == position) arguments.putParcelableArrayList(
            "key_article_list",
            articleList
        )
        else arguments.putParcelableArrayList(
            "key_article_list",
            null
        )

        return ArticlesListFragment.newInstance(arguments)
    }

    override fun getItemCount(): Int {
        // With no tab list there are zero pages, so createFragment is never called.
        return tabs?.size ?: 0
    }
}

/*
 * Turns each position in a list of row items into an article detail fragment, built from that
 * item's web URL, share URL, title and id plus one source string shared by every page. The pager
 * shows no page titles.
 */
package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.article.list.ArticleItemViewModel
import details.ArticleDetailFragment
import base.BaseRowItem

class ArticlePagerAdapter(
    fragmentManager: FragmentManager,
    private val articles: List<BaseRowItem?>,
    private val source: String
) : FragmentPagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        // Every entry must be a non-null ArticleItemViewModel; a null entry or any other row type
        // makes this cast throw.
        val itemVM = articles[position] as ArticleItemViewModel
        return ArticleDetailFragment.newInstance(
            itemVM.article.webUrl,
            itemVM.article.shareUrl,
            source,
            itemVM.article.title,
            itemVM.article.id
        )
    }

    override fun getCount(): Int {
        return articles.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return ""
    }
}

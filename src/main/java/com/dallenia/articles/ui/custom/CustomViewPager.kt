/*
 * Shows items from a paging controller in a ViewPager and moves a page indicator along with it.
 * initialize must run once before use: it stores the controller, registers this pager for
 * completion callbacks, builds the adapter and attaches the page listener that reports selections
 * and asks for more pages at the end.
 */
package com.dallenia.articles.ui.custom

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.article.listeners.CompletionListener
import app.paging.PagingController
import com.rd.PageIndicatorView
import adapters.ArticlePagerAdapter
import base.BaseRowItem

class CustomViewPager : ViewPager, CompletionListener {

    /**
     * Null until initialize, so the forwarder and onComplete skip their work while it is null.
     */
    private var mAdapter: ArticlePagerAdapter? = null
    /**
     * Set only in initialize, which adds the forwarder after it, so the forwarder's callbacks
     * never see it unset.
     */
    private lateinit var mViewPagerListApi: PagingController<BaseRowItem>

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    class PageChangeForwarder(
        private val pageIndicatorView: PageIndicatorView,
        private val pager: CustomViewPager
    ) : OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            // Ask for the next page once the last loaded page is reached
            pager.mAdapter?.run {
                // Fires only for more than 10 pages at the last one: with 15 pages, reaching
                // position 14 asks for more, and the loading check stops repeated scroll callbacks
                // from asking again meanwhile.
                if (count > 10 && position == (count - 1) && !pager.mViewPagerListApi.loading) {
                    pager.mViewPagerListApi.listener?.onLoadMore()
                }
            }
        }

        override fun onPageSelected(position: Int) {
            // The indicator wraps every 12 pages, so position 13 selects dot 1.
            pageIndicatorView.setSelected((position % 12))
            pager.mViewPagerListApi.listener?.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    fun initialize(
        viewPagerListApi: PagingController<BaseRowItem>,
        fragmentManager: FragmentManager,
        pageIndicatorView: PageIndicatorView,
        source: String
    ) {
        mViewPagerListApi = viewPagerListApi
        // Registers this pager as the controller's observer, so onComplete can tell the adapter
        // its data changed.
        viewPagerListApi.setObserver(this)
        mAdapter = ArticlePagerAdapter(fragmentManager, viewPagerListApi.getItems(), source)
        setAdapter(mAdapter)
        addOnPageChangeListener(PageChangeForwarder(pageIndicatorView, this))
    }

    override fun onComplete() {
        mAdapter?.notifyDataSetChanged()
    }
}

package com.dallenia.community.viewholders

import android.widget.TextView
import base.BaseRowItem
import com.velvovan.app.R.layout as LayoutIds

/**
 * The header over a post's related posts in the feed; an icon of -1 shows none.
 */
class RelatedPostsHeaderRow(val title: String, val icon: Int) : BaseRowItem() {

    override fun getLayoutId(): Int = LayoutIds.row_related_posts_header

    fun bind(view: TextView) {
        view.text = title
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(if (icon == -1) 0 else icon, 0, 0, 0)
    }
}

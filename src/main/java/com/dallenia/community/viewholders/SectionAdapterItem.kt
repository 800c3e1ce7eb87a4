package com.dallenia.community.viewholders

import android.view.View
import android.widget.ImageView
import base.BaseRowItem
import com.bumptech.glide.Glide
import com.dallenia.community.data.dtos.ParentTownBanner
import com.dallenia.utils.activity.WebViewActivity
import com.velvovan.app.R.layout as LayoutIds

/**
 * A feed banner ("banner" and "invite_gang" items): its picture, opening its page when it is
 * actionable and targets a web view.
 */
class SectionAdapterItem(val banner: ParentTownBanner) : BaseRowItem() {

    override fun getLayoutId(): Int = LayoutIds.row_parent_town_banner

    fun bind(view: ImageView) {
        Glide.with(view).load(banner.bannerImage).into(view)
        view.setOnClickListener { openBanner(it) }
    }

    fun openBanner(view: View) {
        if (banner.isActionable() && banner.isTargetWebView()) {
            view.context.startActivity(WebViewActivity.createIntent(view.context, banner.bannerTargetUrl, banner.bannerLabel))
        }
    }
}

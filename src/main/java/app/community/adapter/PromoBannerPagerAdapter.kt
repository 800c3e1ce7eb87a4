package app.community.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.community.rows.ParentPromoBannerViewModel
import com.bumptech.glide.RequestManager
import com.fenrero.dtos.HomeScreenPromotionalBanner

/** One page per promotional banner: its image; a tap reports the banner and opens its target url. */
class PromoBannerPagerAdapter(
    context: Context,
    banners: List<HomeScreenPromotionalBanner>,
    requestManager: RequestManager
) : BannerImagePagerAdapter<HomeScreenPromotionalBanner>(context, banners, requestManager, { it.promoBannerImg }, { banner, position ->
    ParentPromoBannerViewModel.trackBannerClick(position)
    banner.promoBannerTargetUrl?.let { url ->
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
})

package banners

import android.content.Context
import app.community.adapter.BannerImagePagerAdapter
import app.deeplink2.DeepLinkLauncher
import com.bumptech.glide.RequestManager
import com.dallenia.vip.members.data.models.ui.VIPPromoBanner
import vip.VipAnalytics

/** One page per VIP promo banner: its image; a tap reports the banner and opens its target link. */
class PromoBannerAdapter(
    context: Context,
    banners: List<VIPPromoBanner>,
    requestManager: RequestManager
) : BannerImagePagerAdapter<VIPPromoBanner>(context, banners, requestManager, { it.promoBannerImg }, { banner, position ->
    banner.run {
        VipAnalytics.trackAnnouncementClick(promoBannerId, promoBannerTitle, promoBannerUserStage, promoBannerCountryCode, position + 1, promoBannerTargetUrl)
    }
    DeepLinkLauncher.openDeepLink(banner.promoBannerTargetUrl, context)
})

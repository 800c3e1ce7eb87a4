package mappers

import com.dallenia.vip.members.data.models.VIPBannerNetworkDataModel
import com.dallenia.vip.members.data.models.ui.VIPPromoBanner

/** A VIP banner as the server sends it, as the promo banner carousel shows it. */
object PromoBannerMapper {
    fun map(banner: VIPBannerNetworkDataModel) = VIPPromoBanner(
        banner.promoBannerId, banner.promoBannerTitle, banner.promoBannerCountryCode, banner.promoBannerUserStage,
        banner.promoBannerImg, banner.promoImgAspectRatio, banner.promoBannerTargetKey, banner.promoBannerTargetUrl
    )
}

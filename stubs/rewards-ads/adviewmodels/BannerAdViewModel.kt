// Stand-in for the medium banner ad's row (the app's AdMob banner; the loader stand-in adds none).
package adviewmodels

import base.BaseRowItem
import com.velvovan.app.R

class BannerAdViewModel : BaseRowItem() {
    override fun getLayoutId() = R.layout.row_medium_banner_ad
}

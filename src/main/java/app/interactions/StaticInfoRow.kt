package app.interactions

import com.velvovan.app.R.layout as AppLayouts
import base.BaseRowItem

/**
 * Display-only row that holds title and description text and has no handlers.
 */
class StaticInfoRow (
    val title:String,
    val description:String
): BaseRowItem(){
    override fun getLayoutId() = AppLayouts.row_vip_static_info_banner

}

package app.interactions

import res.AppLayouts
import rows.BaseRowItem

/**
 * Display-only row that holds title and description text and has no handlers.
 */
class StaticInfoRow (
    val title:String,
    val description:String
): BaseRowItem(){
    override fun layoutId() = AppLayouts.row_vip_static_info_banner

}

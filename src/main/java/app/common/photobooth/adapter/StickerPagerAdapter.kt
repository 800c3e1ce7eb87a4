package app.common.photobooth.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.privario.rows.StickerCategoryViewModel
import base.BaseRowItem

/** The sticker sheet's pages: one sticker grid for each category row of the strip, in its order. */
class StickerPagerAdapter(fragmentManager: FragmentManager, private val categories: List<BaseRowItem>) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = categories.size

    override fun getItem(position: Int): Fragment =
        StickerGridFragment.newInstance((categories[position] as StickerCategoryViewModel).sticker)
}

package app.ui.binding

import android.view.View
import androidx.databinding.DataBindingComponent
import app.contest.ui.WinnerBannerItem

/** The contest list's winners banner (row_contest_winner_banner): a tap opens the ended contests. */
class WinnerBannerBinding(component: DataBindingComponent?, root: View) :
    HandBinding<WinnerBannerItem>(component, root, WinnerBannerItem::class.java) {

    override fun bind(row: WinnerBannerItem) = root.setOnClickListener(row::onBannerClick)
}

/*
 * Whenever the observable it is registered with reports a change, it refreshes the fragment's
 * content view and, if the banner height is known, pads that view down by the height plus an extra
 * offset.
 */
package com.dallenia.community.ui

import androidx.databinding.Observable
import animation.calculateOffset
import com.velvovan.app.R.dimen as DimenIds
import app.community.rows.BannerViewModel

class BannerPaddingCallback(
    private val postDetailsFragment: PostDetailsFragment,
    private val bannerViewModel: BannerViewModel
) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
        postDetailsFragment.binding.contentView.refreshDrawableState()

        //used to draw content view below the top banner
        bannerViewModel.getHeightLiveData().value
            ?.let {
                // The dimension is truncated to an Int and tripled before calculateOffset gets it.
                // A null height skips the padding.
                val topPadding = it + calculateOffset(
                    postDetailsFragment.requireContext(),
                    (postDetailsFragment.resources.getDimension(DimenIds.top_padding_from_banner)
                        .toInt() * 3)
                )
                postDetailsFragment.binding.contentView.setPadding(0, topPadding, 0, 0)
            }

    }
}

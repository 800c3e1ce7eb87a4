/*
 * Shows one onboarding card as a list row: its icon loads with a square placeholder, its button is
 * marked activated, and a CTA click passes the card's ctaAction to the listener.
 */
package app.interactions

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.RequestManager
import com.google.android.material.button.MaterialButton
import com.dallenia.vip.members.data.models.OnBoardingCard
import animation.loadImageWithTransitionName
import listeners.OnboardingListener
import com.velvovan.app.R.drawable as AppDrawables
import com.velvovan.app.R.layout as AppLayouts
import base.BaseRowItem

class OnboardingCardRow(
    var card: OnBoardingCard,
    var requestManager: RequestManager,
    var listener: OnboardingListener
) : BaseRowItem() {

    override fun getLayoutId() = AppLayouts.row_complete_profile

    companion object {
        @JvmStatic
        fun bindButton(button: MaterialButton, model: OnboardingCardRow) {
            // The button is activated on every bind whatever the card holds, since the model is
            // not read here.
            button.isActivated = true
        }

        @JvmStatic
        fun bindIcon(view: AppCompatImageView, model: OnboardingCardRow) {
            view.loadImageWithTransitionName(
                model.requestManager,
                model.card.icon, AppDrawables.placeholder_square
            )
        }
    }

    fun onCtaClick(v: View) {
        listener.onCtaAction(card.ctaAction)
    }
}

/*
 * Shows an unlock card as a list row with a progress bar, an icon and a horizontal nested list of
 * onboarding cards. The progress and icon helpers read the card data on each bind.
 * bindRecyclerView builds the nested list only when the view is new to this row, and it tracks in
 * a weak map which row each nested view last showed. Each nested card becomes an OnboardingCardRow
 * that shares this row's request manager and listener.
 */
package app.interactions

import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.RequestManager
import com.dallenia.recycler.view.customviews.CustomRecyclerview
import com.dallenia.vip.members.data.models.UnlockCardData
import animation.clearItemDecorations
import animation.loadImageWithTransitionName
import app.adapter.PagedModelController
import app.prefs.SpacingItemDecoration
import listeners.OnboardingListener
import com.velvovan.app.R.drawable as AppDrawables
import com.velvovan.app.R.layout as AppLayouts
import com.velvovan.app.R.dimen as Dimen
import base.BaseRowItem
import androidx.core.view.ViewCompat
import java.util.WeakHashMap

class UnlockJobCardRow(
    var unlockCard: UnlockCardData,
    var requestManager: RequestManager,
    var listener: OnboardingListener
) : BaseRowItem() {

    override fun getLayoutId() = AppLayouts.row_unlock_job_card
    private var adapter: PagedModelController? = null
    private var verticalSpacing = 0

    // The nested card list is set up only once per row and view
    private var initialized = false

    companion object {

        // Row whose cards each nested list view currently shows
        private val boundRows = WeakHashMap<CustomRecyclerview, UnlockJobCardRow>()

        @JvmStatic
        fun bindProgress(view: ProgressBar, viewHolder: UnlockJobCardRow) {
            // A missing progress or value shows an empty bar at 0.
            view.progress = viewHolder.unlockCard.progress?.value?.toInt() ?: 0
        }

        @JvmStatic
        fun bindIcon(imageView: AppCompatImageView, viewHolder: UnlockJobCardRow) {
            imageView.loadImageWithTransitionName(
                viewHolder.requestManager,
                viewHolder.unlockCard.jobsIcon, AppDrawables.placeholder_square
            )
        }

        @JvmStatic
        fun bindRecyclerView(recyclerView: CustomRecyclerview, model: UnlockJobCardRow) {
            // Adapter, layout manager, decorations and cards are set up only when this row is first
            // bound to this view, so later changes to unlockCard do not reach the nested list.
            if (!model.initialized || boundRows[recyclerView] !== model) {
                boundRows[recyclerView] = model
                // A new adapter replaces any earlier one, so the cards from a previous setup of
                // this row are dropped and appended again below.
                model.adapter = PagedModelController { }
                recyclerView.bindListApi(model.adapter)
                recyclerView.layoutManager =
                    LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)

                model.initialized = true
                // Existing decorations are removed first so that repeated setup on a recycled view
                // does not add the spacing twice.
                recyclerView.clearItemDecorations()
                // The spacing is read from resources once per row and reused on later setups.
                if (model.verticalSpacing == 0) {
                    model.verticalSpacing =
                        recyclerView.context.resources.getDimension(Dimen.activity_vertical_margin).toInt()
                }
                recyclerView.addItemDecoration(
                    SpacingItemDecoration(
                        model.verticalSpacing
                    )
                )
                ViewCompat.setNestedScrollingEnabled(recyclerView, false)
                recyclerView.addItemDecoration(recyclerView.mVerticalSpaceItemDecoration)

                model.unlockCard.onboardingCardList?.forEach { card ->
                    model.adapter?.appendModel(
                        OnboardingCardRow(card, model.requestManager, model.listener)
                    )
                }

            }
        }
    }
}

/*
 * Models a development card made of a description rendered as HTML, an optional image loaded with
 * Glide, and a list of skill rows. Each skill row is inflated from row_tracker_development_item
 * and bound to its own DevelopmentSkillItemModel. The static binders are called by data binding.
 * bindSkills uses needsRebuild together with the container's tag to decide whether rows already in
 * a recycled container belong to this model or must be rebuilt. onToggleShowMore flips
 * visibleCount between two values and swaps the button label to match.
 */
package app.tracker.cards

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.common2.SpannableHelper
import app.databinding.SkillsCardBindingBase
import app.resources2.R
import base.BaseRowItem
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.dallenia.trackerx.data.models.DevelopmentSkillsCardData

class DevelopmentCardModel(
    val position: Int,
    val cardData: DevelopmentSkillsCardData
) : BaseRowItem() {

    /**
     * Starts at 3, the collapsed value; onToggleShowMore switches it to 1000 and back.
     */
    val visibleCount = ObservableInt(3)
    /**
     * True until bindSkills has built the rows for this model, after which bindSkills sets it to
     * false.
     */
    val needsRebuild = ObservableBoolean(true)

    init {
        needsRebuild.set(true)
    }

    override fun getLayoutId(): Int = R.layout.row_tracker_development_card

    /**
     * The view is cast to MaterialButton without a check. Any count other than 3 counts as
     * expanded, so the next tap returns to 3 and the show-more label.
     */
    fun onToggleShowMore(view: View) {
        if (visibleCount.get() == 3) {
            visibleCount.set(1000)
            val btn = view as MaterialButton
            btn.text = btn.resources.getString(R.string.community_profile_show_less)
        } else {
            visibleCount.set(3)
            val btn = view as MaterialButton
            btn.text = btn.resources.getString(R.string.community_profile_show_more)
        }
    }

    companion object {
        @JvmStatic
        fun bindButton(button: MaterialButton, holder: DevelopmentCardModel) {
            button.isActivated = true
        }

        @JvmStatic
        fun bindDescription(view: AppCompatTextView, holder: DevelopmentCardModel) {
            view.text = SpannableHelper.toSpannedHtml(holder.cardData.description)
        }

        @JvmStatic
        fun bindCardImage(imageView: AppCompatImageView, holder: DevelopmentCardModel) {
            // A null or empty image hides the view entirely rather than showing the placeholder.
            if (!TextUtils.isEmpty(holder.cardData.image)) {
                imageView.visibility = View.VISIBLE
                Glide.with(imageView)
                    .load(holder.cardData.image)
                    .apply(
                        RequestOptions.centerCropTransform()
                            .error(R.drawable.placeholder_rect)
                            .placeholder(R.drawable.placeholder_rect)
                    )
                    .into(imageView)
            } else {
                imageView.visibility = View.GONE
            }
        }

        @JvmStatic
        fun bindSkills(container: LinearLayoutCompat, holder: DevelopmentCardModel) {
            val context = container.context
            // First bind of this model, or rows built for another model: drop rows left in the container
            if (holder.needsRebuild.get() || container.tag !== holder) {
                container.removeAllViews()
            }
            // On the first bind the container is cleared and the rows are built. Rebinding the
            // same holder leaves needsRebuild false and the tag equal, so the existing rows stay
            // and nothing is inflated again. Binding a different holder clears the container and
            // rebuilds it. With null or empty data nothing is added, but the flag and tag are
            // still set.
            if (container.childCount == 0) {
                holder.cardData.data?.forEach { skill ->
                    val skillModel = DevelopmentSkillItemModel(skill)
                    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val item = DataBindingUtil.inflate<SkillsCardBindingBase>(
                        inflater, R.layout.row_tracker_development_item, container, false
                    )
                    item.setSkillsModel(skillModel)
                    container.addView(item.root)
                }
                holder.needsRebuild.set(false)
                container.tag = holder
            }
        }
    }
}

/*
 * Shows a skill card made of an optional image and a vertical stack of expandable skill rows.
 * bindSkills builds one DevelopmentSkillItem view model and one inflated row per skill item. The
 * needsRebuild flag decides whether rows already built for this card are kept or rebuilt when the
 * view is bound again.
 */
package app.tracker.cards

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.databinding.SymptomsHeaderBaseBinding
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dallenia.trackerx.data.models.SkillsCardData

class SkillsCard(var position: Int,
                 var cardData: SkillsCardData
) : BaseRowItem() {

    var columnCount = ObservableInt(3)
    /**
     * Stays true until bindSkills has built the rows, and bindSkills then sets it to false.
     * Setting it to true again forces a rebuild on the next bind.
     */
    var needsRebuild = ObservableBoolean(true)

    init {
        needsRebuild.set(true)
    }

    override fun getLayoutId() = LayoutIds.row_tracker_skill_card

    companion object {

        @JvmStatic
        fun bindSkills(view: LinearLayoutCompat,vm: SkillsCard){
            val context = view.context

            // If a rebuild is pending, the existing children are removed. If not, rows from an
            // earlier bind stay, and the build below runs only if the container happens to be
            // empty.
            if(vm.needsRebuild.get()){
                view.removeAllViews()
            }

            if(view.childCount == 0) {
                vm.cardData.data?.forEach { skillItem->
                    val itemVM = DevelopmentSkillItem(skillItem)
                    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val binding = DataBindingUtil.inflate<SymptomsHeaderBaseBinding>(inflater,
                            LayoutIds.row_tracker_skill_item,
                            view,
                            false)
                    binding.viewModel=itemVM
                    view.addView(binding.root)
                }

                vm.needsRebuild.set(false)

            }

        }

        @JvmStatic
        fun bindImage(view: AppCompatImageView, vm: SkillsCard){
            // A null or empty image URL hides the view. Otherwise the rectangular placeholder
            // shows while the image loads and stays there if loading fails.
            if(!TextUtils.isEmpty(vm.cardData.image)) {
                view.visibility = View.VISIBLE
                Glide.with(view).load(vm.cardData.image)
                        .apply(
                                RequestOptions.centerCropTransform().placeholder(
                                        DrawableIds.placeholder_rect)
                                        .error(DrawableIds.placeholder_rect))
                        .into(view)
            }else{
                view.visibility = View.GONE
            }
        }

    }
}

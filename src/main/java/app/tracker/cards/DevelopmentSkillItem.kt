/*
 * Shows one development skill as a row that can be expanded. Two observable fields, content
 * visibility and arrow rotation, always change together through setExpanded. The constructor
 * applies the item's own expanded flag, and toggle clicks flip that state. The static binders fill
 * the title, the optional image and the HTML bullet rows from the item data.
 */
package app.tracker.cards

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.ObservableInt
import app.common2.SpannableHelper
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.id as ViewIds
import base.BaseRowItem
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dallenia.trackerx.data.models.DevelopmentSkillsCardItemData
import animation.setHtmlText

class DevelopmentSkillItem(val skillItem: DevelopmentSkillsCardItemData) : BaseRowItem() {


    /**
     * Starts collapsed. init then sets the real starting state from the skill item.
     */
    var contentVisibility = ObservableInt(View.GONE)
    var arrowRotation = ObservableInt(0)


    override fun getLayoutId() = LayoutIds.row_tracker_skill_item

    fun onToggleClick(view: View){
        // The visible state decides which way the toggle goes, not the stored flag. A GONE row
        // expands to VISIBLE and 180, and a VISIBLE row collapses to GONE and 0.
        if(contentVisibility.get() == View.GONE){
            setExpanded(1)
        }else{
            setExpanded(0)
        }
    }

    // A value of 1 shows the content and turns the arrow; anything else collapses
    fun setExpanded(expanded:Int?){
        // A null flag, like 0 or any value other than 1, collapses the row.
        if(expanded == 1){
            contentVisibility.set(View.VISIBLE)
            arrowRotation.set(180)
        }else{
            contentVisibility.set(View.GONE)
            arrowRotation.set(0)
        }
    }

    init {
        setExpanded(skillItem.expanded)
    }

    companion object {

        @JvmStatic
        fun bindBullets(view: LinearLayoutCompat,vm: DevelopmentSkillItem){

            val context = view.context
            // The container is cleared before bullets are added, so binding the same view again does
            // not add them twice.
            view.removeAllViews()
            vm.skillItem.data?.forEach { bullet->
                val fl = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(LayoutIds.row_txt_bullet,null)
                fl.findViewById<AppCompatTextView>(ViewIds.txt_point).setHtmlText(bullet)
                view.addView(fl)

            }
        }

        @JvmStatic
        fun bindImage(view: AppCompatImageView, vm: DevelopmentSkillItem){
            // A null or empty image URL hides the view. Otherwise the square placeholder shows
            // while the image loads and stays there if loading fails.
            if(!TextUtils.isEmpty(vm.skillItem.image)) {
                view.visibility = View.VISIBLE
                Glide.with(view).load(vm.skillItem.image)
                        .apply(
                                RequestOptions.centerCropTransform().placeholder(
                                        DrawableIds.placeholder_square)
                                        .error(DrawableIds.placeholder_square))
                        .into(view)
            }else {
                view.visibility = View.GONE
            }
        }

        @JvmStatic
        fun bindTitle(view: AppCompatTextView, vm: DevelopmentSkillItem){
            // The title is parsed as HTML, so markup in it is shown as styled text.
            view.text = SpannableHelper.toSpannedHtml(vm.skillItem.title)
        }

    }
}

/*
 * Models one expandable skill row whose state lives in two observables, content visibility and
 * arrow rotation. updateExpanded always sets both together, so the arrow sits at 0 when collapsed
 * and turns 180 degrees when expanded. The starting state comes from itemData.expanded, and
 * onToggle flips it based on the current visibility. bindBullets fills a container with one HTML
 * bullet line per message, and bindSkillImage loads the optional image.
 */
package app.tracker.cards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.ObservableInt
import animation.setHtmlText
import app.resources2.R
import base.BaseRowItem
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.dallenia.trackerx.data.models.DevelopmentSkillsCardItemData

class DevelopmentSkillItemModel(val itemData: DevelopmentSkillsCardItemData) : BaseRowItem() {
    val contentVisibility = ObservableInt(View.GONE)
    val arrowRotation = ObservableInt(0)

    init {
        updateExpanded(itemData.expanded)
    }

    /**
     * Only the value 1 expands. Null, 0 or any other number collapses, so expanded = 2 gives GONE
     * and a rotation of 0.
     */
    fun updateExpanded(expanded: Int?) {
        if (expanded != 1) {
            contentVisibility.set(View.GONE)
            arrowRotation.set(0)
        } else {
            contentVisibility.set(View.VISIBLE)
            arrowRotation.set(180)
        }
    }

    fun onToggle(view: View) {
        if (contentVisibility.get() == View.GONE) updateExpanded(1)
        else updateExpanded(0)
    }

    override fun getLayoutId(): Int {
        return R.layout.row_tracker_development_item
    }

    companion object {
        @JvmStatic
        fun bindBullets(container: LinearLayoutCompat, model: DevelopmentSkillItemModel) {
            val context = container.context
            // The container is cleared before bullets are added, so rebinding the same view does
            // not duplicate them.
            container.removeAllViews()
            model.itemData.data?.forEach { msg ->
                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // The bullet is inflated without a parent, so the layout_ attributes on its root
                // are not applied; addView then gives it the container's default layout params.
                val itemBinding = inflater.inflate(R.layout.row_txt_bullet, null)
                val textView = itemBinding.findViewById<AppCompatTextView>(R.id.txt_point)
                textView.setHtmlText(msg)
                container.addView(itemBinding)
            }
        }

        @JvmStatic
        fun bindSkillImage(imageView: AppCompatImageView, model: DevelopmentSkillItemModel) {
            // A null or empty image hides the view instead of showing the placeholder.
            if (!TextUtils.isEmpty(model.itemData.image)) {
                imageView.visibility = View.VISIBLE
                Glide.with(imageView)
                    .load(model.itemData.image)
                    .apply(
                        RequestOptions.centerCropTransform()
                            .error(R.drawable.placeholder_square)
                            .placeholder(R.drawable.placeholder_square)
                    )
                    .into(imageView)
            } else imageView.visibility = View.GONE
        }
    }
}

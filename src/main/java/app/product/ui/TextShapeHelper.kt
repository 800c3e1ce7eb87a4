/*
 * Styles a text view as a rounded label from a TextShapeModel and shows tooltips that briefly
 * block clicks. bindShape sets the text and colours, loads an optional icon through Glide into a
 * 35-pixel target placed left of the text, and sets a rounded MaterialShapeDrawable background.
 * showTooltip turns clicks off and restores them 5 seconds later.
 */
package app.product.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import animation.setGone
import app.common2.ColorResources
import app.popup.TooltipUtil
import app.settings.TextShapeModel
import com.bumptech.glide.RequestManager
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.bumptech.glide.request.target.CustomTarget
import com.velvovan.app.R.color as ColorIds
import androidx.core.view.ViewCompat

object TextShapeHelper {

     fun bindShape(
        view: AppCompatTextView,
        shapeObject: TextShapeModel,
        requestManager: RequestManager?
    ) {
        // An empty label hides the view and skips all styling below.
        if(shapeObject.label.isEmpty()) view.setGone()
        else {
            view.text = shapeObject.label
            if (shapeObject.textColor.isNotEmpty())
                // parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException on
                // anything else; an empty textColor keeps the view's current colour.
                view.setTextColor(Color.parseColor(shapeObject.textColor))
            // With a null requestManager no icon is loaded.
            requestManager?.asDrawable()?.load(shapeObject.iconUrl)
                ?.into(CompoundDrawableTarget(35, view))

            val shapeAppearanceModel = ShapeAppearanceModel()
                .toBuilder()
                .setAllCorners(CornerFamily.ROUNDED, shapeObject.cornerRadius.toFloat())
                .build()
            val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
            // An empty shapeColor falls back to product_primary_color.
            if (shapeObject.shapeColor.isEmpty())
                shapeDrawable.setFillColor(ColorStateList
                        .valueOf(ColorResources.getColor(ColorIds.product_primary_color)))
            else shapeDrawable.setFillColor(
                    ColorStateList.valueOf(Color.parseColor(shapeObject.shapeColor))
                )

            ViewCompat.setBackground(view, shapeDrawable)
        }

    }

    /**
     * Glide decodes the icon to size by size pixels; onResourceReady puts it on the left with its
     * intrinsic bounds, and onLoadCleared leaves any icon already set.
     */
    class CompoundDrawableTarget(size: Int, val view: AppCompatTextView) :
        CustomTarget<Drawable>(size, size) {
        override fun onResourceReady(resource: Drawable, transition: com.bumptech.glide.request.transition.Transition<in Drawable>?) {
            view.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null)
        }

        override fun onLoadCleared(placeholder: Drawable?) {

        }

    }

    fun showTooltip(
        view:View?,
        toolTipTitle:String
    ){
        view?.apply {
            isClickable = false
            TooltipUtil.showTooltip(this, ColorIds.tooltip_bg,
                text = toolTipTitle
            )
            // reEnableClick runs 5000 ms later on the view's queue, so clicks stay off for that
            // long even if the tooltip closes sooner.
            postDelayed({reEnableClick(this)}, 5000)
        }
    }

    private fun reEnableClick(view: View?) {
        if(view==null) return
        view.isClickable = true
    }

}

/*
 * Builds the selectable option views for one product specification and keeps their selected look
 * in step with clicks. The companion's bindSpecification fills a horizontal strip, adding a colour
 * swatch or a text button for each option according to the specification's inputType. Each option
 * view is tagged with its VariationOption so that later passes can recover it from the view tree.
 * A click on an option of a variation specification marks it selected, restyles every sibling in
 * the strip, stores the chosen slug as the tag of the strip's grandparent row, and then calls the
 * VariantSelectedListener. The initial selection comes from selectedSlug, which is matched against
 * each option's slug while the views are built.
 */
package app.reviews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.ui.binding.VariationButtonBinding
import app.ui.binding.VariationColorBinding
import base.BaseRowItem
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2
import com.velvovan.app.R.color as ColorIds
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutRes
import com.velvovan.app.R.string as StringRes

/**
 * Row item carrying one specification, the slug preselected for it and the callback fired after a
 * user pick.
 */
class SpecificationHolder(
    val specification: ProductDetailsEntityV2.Specification,
    val selectedSlug: String?,
    val container: LinearLayoutCompat,
    val listener: VariantSelectedListener,
) : BaseRowItem() {
    override fun getLayoutId(): Int {
        return LayoutRes.layout_specifications
    }

    /**
     * Called after the clicked option's slug has been written to the row tag, so the receiver can
     * read the current choice back from the view tree.
     */
    interface VariantSelectedListener {
        fun onVariantSelected()
    }

    companion object SpecificationBinder {
        @JvmStatic
        fun bindSpecification(variationLayout: LinearLayoutCompat, viewHolder: SpecificationHolder) {
            bindOptions(variationLayout, viewHolder)
        }

        @JvmStatic
        fun onVariationClicked(viewHolder: SpecificationHolder, variationOption: ProductDetailsEntityV2.VariationOption, binding: VariationButtonBinding, container: LinearLayoutCompat, view: View) {
            // Options of specifications whose variation flag is false or null ignore clicks; the
            // explicit true == comparison treats null as false.
            if (true == viewHolder.specification.variation) {
                variationOption.isSelected = true
                (binding.root.tag as ProductDetailsEntityV2.VariationOption).isSelected = true
                updateButtonSelection(container, variationOption)
                (((container.parent as HorizontalScrollView).parent) as ConstraintLayout).tag = variationOption.slug
                viewHolder.listener.onVariantSelected()
            }
        }

        @JvmStatic
        fun onColorClicked(viewHolder: SpecificationHolder, variationOption: ProductDetailsEntityV2.VariationOption, container: LinearLayoutCompat, view: View) {
            if (true == viewHolder.specification.variation) {
                variationOption.isSelected = true
                updateColorSelection(container, variationOption)
                (((container.parent as HorizontalScrollView).parent) as ConstraintLayout).tag = variationOption.slug
                viewHolder.listener.onVariantSelected()
            }
        }

        private fun bindOptions(variationLayout: LinearLayoutCompat, viewHolder: SpecificationHolder) {
            // Only the input types "color", "button" and "select" produce views; any other
            // inputType, or a null option list, leaves the strip empty.
            viewHolder.specification.variationOptions?.map { variationOption ->
                if (viewHolder.specification.inputType == "color") {
                    addColorOption(variationLayout, variationOption, viewHolder)
                } else if (viewHolder.specification.inputType == "button" || viewHolder.specification.inputType == "select") {
                    addButtonOption(variationLayout, variationOption, viewHolder)
                }
            }
        }

        private fun updateButtonSelection(container: LinearLayoutCompat, option: ProductDetailsEntityV2.VariationOption) {
            // Walks every child of the strip so that only the matching option ends up selected and
            // all others are cleared, in both the model flag and the styling. Each child is
            // expected to be a VariationButtonBinding root tagged with its option.
            for (i in 0 until container.childCount) {
                val binding = DataBindingUtil.getBinding<VariationButtonBinding>(container.getChildAt(i))
                val childOption = binding?.root?.tag as ProductDetailsEntityV2.VariationOption
                if (childOption == option) {
                    childOption.isSelected = true
                    styleButton(binding!!.btn, true)
                } else {
                    childOption.isSelected = false
                    styleButton(binding!!.btn, false)
                }
            }
        }

        private fun updateColorSelection(container: LinearLayoutCompat, option: ProductDetailsEntityV2.VariationOption) {
            for (i in 0 until container.childCount) {
                // Does the same pass as updateButtonSelection but for swatches, where the frame
                // behind the card carries the selected or unselected background.
                val binding = DataBindingUtil.getBinding<VariationColorBinding>(container.getChildAt(i))
                if ((binding?.root?.tag as ProductDetailsEntityV2.VariationOption) == option) {
                    (binding!!.root.tag as ProductDetailsEntityV2.VariationOption).isSelected = true
                    styleColorFrame(binding.bgFrame, true)
                } else {
                    (binding!!.root.tag as ProductDetailsEntityV2.VariationOption).isSelected = false
                    styleColorFrame(binding.bgFrame, false)
                }
            }
        }

        private fun addButtonOption(variationLayout: LinearLayoutCompat, variationOption: ProductDetailsEntityV2.VariationOption, viewHolder: SpecificationHolder) {
            val binding = VariationButtonBinding.inflate(LayoutInflater.from(variationLayout.context))
            binding.btn.text = variationOption.name
            // The option whose slug equals selectedSlug is forced selected, and an option already
            // flagged isSelected keeps its flag because nothing here clears it.
            if (variationOption.slug == viewHolder.selectedSlug) {
                variationOption.isSelected = true
                ((variationLayout.parent as HorizontalScrollView).parent as ConstraintLayout).tag = variationOption.slug
            }
            styleButton(binding.btn, variationOption.isSelected)
            binding.root.tag = variationOption
            // The inputType stored under the field_tag key lets VariationListHolder's state pass
            // tell button rows from colour rows.
            binding.root.setTag(StringRes.field_tag, viewHolder.specification.inputType)
            binding.btn.setOnClickListener { view -> onVariationClicked(viewHolder, variationOption, binding, variationLayout, view) }
            variationLayout.addView(binding.root)
        }

        private fun addColorOption(variationLayout: LinearLayoutCompat, variationOption: ProductDetailsEntityV2.VariationOption, viewHolder: SpecificationHolder) {
            val binding = VariationColorBinding.inflate(LayoutInflater.from(variationLayout.context))
            // Swatches with an empty or null colour keep the card's layout default;
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            if (!TextUtils.isEmpty(variationOption.color))
                binding.card.setCardBackgroundColor(ColorStateList.valueOf(Color.parseColor(variationOption.color)))
            if (variationOption.slug == viewHolder.selectedSlug) {
                variationOption.isSelected = true
                ((variationLayout.parent as HorizontalScrollView).parent as ConstraintLayout).tag = variationOption.slug
            }
            styleColorFrame(binding.bgFrame, variationOption.isSelected)
            binding.root.tag = variationOption
            binding.root.setTag(StringRes.field_tag, viewHolder.specification.inputType)
            // The click listener sits on the card rather than the root, so a tap reaches
            // onColorClicked only through the card.
            binding.card.setOnClickListener { view -> onColorClicked(viewHolder, variationOption, variationLayout, view) }
            variationLayout.addView(binding.root)
        }

        /**
         * Selected buttons get the selected background with white text, and unselected ones get
         * the unselected background with the primary_text colour.
         */
        fun styleButton(button: AppCompatButton, selected: Boolean) {
            val context: Context = button.context
            if (selected) {
                button.background =
                    ContextCompat.getDrawable(
                        context, DrawableIds.bg_button_selected)
                button.setTextColor(
                    Color.WHITE)
            } else {
                button.background =
                    ContextCompat.getDrawable(
                        context, DrawableIds.bg_button_unselected)
                button.setTextColor(
                    ContextCompat.getColor(
                        context, ColorIds.primary_text))
            }
        }

        /**
         * Only the frame's background drawable changes here; the card colour set at creation stays
         * as it is.
         */
        fun styleColorFrame(layout: ConstraintLayout, selected: Boolean) {
            val context: Context = layout.context
            if (selected) {
                layout.background = ContextCompat.getDrawable(
                    context, DrawableIds.bg_color_selected
                )
            } else {
                layout.background = ContextCompat.getDrawable(
                    context, DrawableIds.bg_color_unselected
                )
            }
        }
    }
}

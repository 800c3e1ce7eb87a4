/*
 * Builds the stacked list of variation rows for one product and turns the user's picks into a
 * combined key. bindVariations runs only once per holder, guarded by bound, and creates a
 * SpecificationHolder for each specification whose variation flag is true. Each row receives the
 * slug part at its position in the underscore-separated selectedSlug. When any row reports a pick,
 * the slugs tagged on the rows are joined with "_" and looked up in selections, and the mapped
 * value, or an empty string when the key is absent, goes to the VariationChangeListener together
 * with productId. After the initial build and after every pick, a delayed pass enables or greys
 * out the options of the last row depending on which combinations exist in selections.
 */
package app.reviews

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.get
import app.ui.binding.LayoutVariationsBinding
import base.BaseRowItem
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutRes
import com.velvovan.app.R.string as StringRes

/**
 * The selections map is keyed by joined slugs such as "red_m" and gives the value passed to the
 * listener; selectedSlug is the initial joined key.
 */
class VariationListHolder(
    val productId: String,
    val specifications: List<ProductDetailsEntityV2.Specification>,
    var selectedSlug: String?,
    val selections: Map<String, String>?,
    val listener: VariationChangeListener,
) : BaseRowItem() {
    /**
     * Set on the first bind so that binding the same holder again does not add the rows a second
     * time.
     */
    var bound = false

    override fun getLayoutId(): Int {
        return LayoutRes.layout_variations_list
    }

    interface VariationChangeListener {
        fun onVariationChanged(productId: String, value: String?)
    }

    companion object VariationBinder {
        @JvmStatic
        fun bindVariations(variationLayout: LinearLayoutCompat, viewHolder: VariationListHolder) {
            addVariationViews(variationLayout, viewHolder)
        }

        private fun addVariationViews(variationLayout: LinearLayoutCompat, viewHolder: VariationListHolder) {
            if (!viewHolder.bound) {
                viewHolder.bound = true
                // Keeps only the variation specifications, so that currentIndex below is a
                // position among them rather than among all specifications.
                val variations = viewHolder.specifications.filter { s -> true == s.variation }
                // Specifications that are not variations get index -1 and are skipped by the check
                // below.
                viewHolder.specifications.map {
                    // This index counts only variation specifications and picks the matching
                    // part of selectedSlug.
                    val currentIndex = variations.indexOf(it)
                    if (true == it.variation) {
                        val binding: LayoutVariationsBinding = LayoutVariationsBinding.inflate(LayoutInflater.from(variationLayout.context))
                        binding.specificationHolder = SpecificationHolder(
                            it,
                            viewHolder.selectedSlug?.getVariationPart(currentIndex),
                            variationLayout,
                            object : SpecificationHolder.VariantSelectedListener {
                                override fun onVariantSelected() {
                                    // Joins the slugs tagged on the specification rows with "_"
                                    val selection = StringBuilder()
                                    // Reads the row tags in on-screen order; rows with no pick yet
                                    // have a null tag and are left out, so two tagged rows "red"
                                    // and "m" give "red_m".
                                    for (i in 0 until variationLayout.childCount) {
                                        if (true == it.variation) {
                                            if (selection.isEmpty() && variationLayout[i].tag != null)
                                                selection.append(variationLayout[i].tag.toString())
                                            else if (variationLayout[i].tag != null)
                                                selection.append("_").append((variationLayout[i].tag.toString()))
                                        }
                                    }

                                    applyStateDelayed(
                                        variationLayout, viewHolder.selections, selection.toString()
                                    )
                                    // A combination missing from selections, or a null selections
                                    // map, sends an empty string to the listener.
                                    if (viewHolder.selections?.containsKey(selection.toString()) == true) {
                                        viewHolder.listener.onVariationChanged(
                                            viewHolder.productId,
                                            viewHolder.selections[selection.toString()]
                                        )
                                    } else viewHolder.listener.onVariationChanged(viewHolder.productId, "")
                                }
                            }
                        )
                        variationLayout.addView(binding.root)
                        // The initial state pass is scheduled just once, after the last variation
                        // row has been added, because applySelectionState reads the last child of
                        // variationLayout.
                        if (currentIndex == variations.size - 1) {
                            applyStateDelayed(variationLayout, viewHolder.selections, viewHolder.selectedSlug.toString())
                        }
                    }
                }
            }
        }

        /**
         * Returns the part-th piece split on "_", so "red_m".getVariationPart(1) gives "m"; a
         * string without "_" comes back whole whatever the index.
         */
        private fun String.getVariationPart(part: Int): String {
            return if (this.contains("_")) split("_")[part] else this
        }

        /**
         * Handler() binds to the calling thread's looper, so the state pass runs on that thread
         * 300 ms later, which gives the data-bound option rows time to be added before their
         * children are read by position.
         */
        fun applyStateDelayed(variationLayout: LinearLayoutCompat, selections: Map<String, String>?, selection: String) {
            val handler = Handler()
            handler.postDelayed(
                { applySelectionState(variationLayout, selection, selections) }, 300
            )
        }

        private fun applySelectionState(
            variationLayout: LinearLayoutCompat,
            variationKeyValue: String,
            selections: Map<String, String>?
        ) {
            val context: Context = variationLayout.context
            // Key prefix made of every selected slug except the last one
            var keyPrefix: String = variationKeyValue
            if (variationKeyValue.contains("_")) {
                val parts = variationKeyValue.split("_")
                if (parts.size == 2)
                    keyPrefix = parts[0]
                else {
                    keyPrefix = ""
                    parts.forEachIndexed { i, it ->
                        if (TextUtils.isEmpty(keyPrefix)) keyPrefix = it
                        else if (i < parts.size - 1) keyPrefix = "${keyPrefix}_$it"
                    }
                }
            }
            // Expects the last row's second child to be the HorizontalScrollView that holds the
            // option strip built by SpecificationHolder.
            val lastOptionGroup = (variationLayout.getChildAt(variationLayout.childCount - 1) as ConstraintLayout).getChildAt(1) as HorizontalScrollView
            val lastOptionGroupStrip = (lastOptionGroup.getChildAt(0) as LinearLayoutCompat)
            for (i in 0 until lastOptionGroupStrip.childCount) {
                val optionView = lastOptionGroupStrip.getChildAt(i) as ConstraintLayout
                val option: ProductDetailsEntityV2.VariationOption = optionView.tag as ProductDetailsEntityV2.VariationOption
                val inputType = optionView.getTag(StringRes.field_tag)
                // An option stays available if its slug alone, or the prefix joined to its slug,
                // is a key. With keys "red_m" and "red_l" and the selection "red_s", option "xl"
                // looks up "xl" and "red_xl", finds neither and is greyed out.
                if (selections?.containsKey(option.slug) != true
                    && selections?.containsKey("${keyPrefix}_${option.slug}") != true) {
                    // Child 0 is the clickable button or card, and child 1 is an overlay shown
                    // over unavailable options.
                    optionView.getChildAt(0).isEnabled = false
                    optionView.getChildAt(0).alpha = 0.5f
                    optionView.getChildAt(1).visibility = View.VISIBLE

                    // Buttons hide the overlay and use a diagonal background instead, taking the
                    // white variant when the greyed option is the selected one.
                    if (inputType == "button" || inputType == "select") {
                        optionView.getChildAt(1).visibility = View.GONE
                        if (option.isSelected)
                            optionView.getChildAt(0).background = ContextCompat.getDrawable(context, DrawableIds.bg_rect_diagonal_white)
                        else optionView.getChildAt(0).background = ContextCompat.getDrawable(context, DrawableIds.bg_rect_diagonal)
                    }
                } else {
                    optionView.getChildAt(0).isEnabled = true
                    optionView.getChildAt(0).alpha = 1.0f
                    optionView.getChildAt(1).visibility = View.GONE

                    // Available buttons get the normal selected or unselected background back,
                    // which replaces any diagonal background set by an earlier pass.
                    if (inputType == "button" || inputType == "select") {
                        if (option.isSelected)
                            optionView.getChildAt(0).background = ContextCompat.getDrawable(context, DrawableIds.bg_button_selected)
                        else optionView.getChildAt(0).background = ContextCompat.getDrawable(context, DrawableIds.bg_button_unselected)
                    }
                }
            }
        }
    }

}

/*
 * Backs the product information section of a product page. At construction it copies brand label,
 * item information and description from productInformation into observable fields. The companion
 * binding adapters read mostly from dynamicAttributes, where they choose visibility and fill text
 * for key ingredients, full ingredients, how-to-use, size information and specifications. The
 * description adapters prefer dynamicAttributes whenever it is present and fall back to
 * productInformation only when it is null. openFullIngredients starts the full ingredients screen
 * for the product id held in dynamicAttributes.
 */
package app.reviews

import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import animation.setExpandableText
import animation.setGone
import animation.setVisible
import app.ui.binding.IngredientsBinding
import base.BaseRowItem
import com.dallenia.products.ui.FullIngredientsActivity
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2
import products.R

class ProductInfoItem(
    val checkoutType: String,
    val productInformation: ProductDetailsEntityV2.ProductInformation?,
    val dynamicAttributes: ProductDetailsEntityV2.DynamicAttributes?
) : BaseRowItem() {

    /**
     * These fields are set once in init and stay empty when productInformation is null;
     * itemInformation also drives updateAffiliateVisibility.
     */
    var brandLabel = ObservableField<String>()
    var itemInformation = ObservableField<String>()
    var description = ObservableField<String>()

    init {
        productInformation?.also { productInfo ->
            brandLabel.set(productInfo.productBrand?.brandLabel)
            itemInformation.set(productInfo.itemInformation)
            description.set(productInfo.description)
        }
    }

    @LayoutRes
    override fun getLayoutId() =
        R.layout.layout_product_information

    companion object {

        @JvmStatic
        @BindingAdapter("bindKeyIngredients")
        fun bindKeyIngredients(container: LinearLayoutCompat, viewHolder: ProductInfoItem) {
            // Binding adapters can run many times for one item, and a container may be reused, so
            // existing rows are cleared before each run appends a full set.
            container.removeAllViews()

            // Only a null list hides the container; an empty list leaves it visible with no rows,
            // while updateKeyIngredientsVisibility hides its label in that case.
            viewHolder.dynamicAttributes?.data?.response?.metaData?.keyIngredients?.also { ingredients ->
                container.setVisible()
                ingredients.forEach {
                    val binding = IngredientsBinding.inflate(LayoutInflater.from(container.context))
                    // Each ingredient gets its own inflated row and IngredientsViewHolder, added
                    // in list order.
                    binding.setViewModel(IngredientsViewHolder(it))
                    container.addView(binding.root)
                }
            } ?: run {
                container.setGone()
                return
            }
        }

        @JvmStatic
        @BindingAdapter("bindUpdateFullIngredientsVisibility")
        fun updateFullIngredientsVisibility(textView: View, viewHolder: ProductInfoItem) {
            // A null anywhere along this chain is treated the same as false and hides the view.
            viewHolder.dynamicAttributes?.data?.response?.hasFullIngredients?.also {
                if (it)
                    textView.setVisible()
                else
                    textView.setGone()
            } ?: kotlin.run {
                textView.setGone()
            }
        }

        @JvmStatic
        @BindingAdapter("bindUpdateKeyIngredientsVisibility")
        fun updateKeyIngredientsVisibility(textView: View, viewHolder: ProductInfoItem) {
            viewHolder.dynamicAttributes?.data?.response?.metaData?.keyIngredients?.also {
                if (it.isEmpty())
                    textView.setGone()
                else
                    textView.setVisible()
            } ?: kotlin.run {
                textView.setGone()
            }
        }

        @JvmStatic
        @BindingAdapter("bindAffiliateVisibility")
        fun updateAffiliateVisibility(textView: View, viewHolder: ProductInfoItem) {
            // Shown only for the "affiliate" checkout type with non-empty item information; for
            // example, "affiliate" with a null itemInformation stays gone.
            if (viewHolder.checkoutType == "affiliate") {
                if (TextUtils.isEmpty(viewHolder.itemInformation.get()))
                    textView.setGone()
                else
                    textView.setVisible()
            } else {
                textView.setGone()
            }
        }

        @JvmStatic
        @BindingAdapter("bindHowToUseVisibility")
        fun updateHowToUseVisibility(textView: AppCompatTextView, viewHolder: ProductInfoItem) {
            // Only nullness is checked here, so an empty string still shows the view; bindHowToUse
            // fills its text.
            viewHolder.dynamicAttributes?.data?.response?.metaData?.productHowToUse?.let {
                textView.setVisible()
            } ?: kotlin.run {
                textView.setGone()
            }
        }

        @JvmStatic
        @BindingAdapter("bindSizeInfoVisibility")
        fun updateSizeInfoVisibility(textView: AppCompatTextView, viewHolder: ProductInfoItem) {
            viewHolder.dynamicAttributes?.data?.response?.metaData?.productSizeInformation?.let {
                textView.setVisible()
            } ?: kotlin.run {
                textView.setGone()
            }
        }

        @JvmStatic
        @BindingAdapter("bindSpecificationVisibility")
        fun updateSpecificationsVisibility(textView: AppCompatTextView, viewHolder: ProductInfoItem) {
            // Uses the same filter as bindSpecifications, so the label and the text agree; a list
            // whose entries all have visible false or null ends up empty and hides the view.
            val specifications = viewHolder.dynamicAttributes?.data?.response?.specifications?.let { filterVisibleSpecifications(it) }
            when {
                specifications.isNullOrEmpty() -> {
                    textView.setGone()
                    return
                }
                else -> {
                    textView.setVisible()
                    return
                }
            }
        }

        @JvmStatic
        @BindingAdapter("bindUpdateDescriptionVisibility")
        fun updateDescriptionVisibility(view: AppCompatTextView, model: ProductInfoItem) {
            // When dynamicAttributes is non-null it decides alone: a null description there hides
            // the view even if productInformation has one.
            if (model.dynamicAttributes != null) {
                model.dynamicAttributes.data?.response?.description?.let {
                    view.setVisible()
                } ?: kotlin.run {
                    view.setGone()
                }
            } else {
                model.productInformation?.description?.let {
                    view.setVisible()
                } ?: kotlin.run {
                    view.setGone()
                }
            }
        }

        @JvmStatic
        @BindingAdapter("bindUpdateDescription")
        fun updateDescription(view: AppCompatTextView, model: ProductInfoItem) {
            // Follows the same source choice as updateDescriptionVisibility, then renders the
            // chosen text through bindDescription.
            if (model.dynamicAttributes != null) {
                model.dynamicAttributes.data?.response?.description?.let {
                    view.setVisible()
                    view.bindDescription(it)
                } ?: kotlin.run {
                    view.setGone()
                }
            } else {
                model.productInformation?.description?.let {
                    view.setVisible()
                    view.bindDescription(it)
                } ?: kotlin.run {
                    view.setGone()
                }
            }
        }

        @JvmStatic
        @BindingAdapter("bindHowToUse")
        fun bindHowToUse(textView: AppCompatTextView, viewHolder: ProductInfoItem) {

            val productHowToUse = viewHolder.dynamicAttributes?.data?.response?.metaData?.productHowToUse
            productHowToUse?.let {
                // API 24 and above needs the flag overload of fromHtml; older versions only have
                // the one-argument form. A null value leaves the existing text untouched, and
                // visibility is left to updateHowToUseVisibility.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    textView.text = Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    textView.text = Html.fromHtml(it)
                }
            }
        }

        @JvmStatic
        @BindingAdapter("bindProductSpecification")
        fun bindProductSpecification(textView: AppCompatTextView, viewHolder: ProductInfoItem) {
            // Same rendering as bindHowToUse, applied to the specification HTML, with no
            // visibility change here.
            val productSpecification = viewHolder.dynamicAttributes?.data?.response?.metaData?.productSpecification
            productSpecification?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    textView.text = Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    textView.text = Html.fromHtml(it)
                }
            }
        }

        @JvmStatic
        @BindingAdapter("bindSizeInformation")
        fun bindSizeInformation(textView: AppCompatTextView, viewHolder: ProductInfoItem) {
            // Same rendering again for size information; its visibility comes from
            // updateSizeInfoVisibility.
            val productSizeInformation = viewHolder.dynamicAttributes?.data?.response?.metaData?.productSizeInformation
            productSizeInformation?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    textView.text = Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    textView.text = Html.fromHtml(it)
                }
            }
        }

        @JvmStatic
        @BindingAdapter("bindSpecifications")
        fun bindSpecifications(textView: AppCompatTextView, viewHolder: ProductInfoItem) {
            // Builds plain text from the visible specifications. For example, "Size" with options
            // S and M followed by "Color" with Red gives "Size:\nS, M\nColor:\nRed".
            viewHolder.dynamicAttributes?.data?.response?.specifications?.also { specifications ->

                val visibleSpecifications = filterVisibleSpecifications(specifications)
                val stringBuilder = StringBuilder()

                when {
                    visibleSpecifications.isNotEmpty() -> {
                        textView.setVisible()
                        visibleSpecifications.forEach { spc ->

                            if (stringBuilder.isNotEmpty()) {
                                stringBuilder.append("\n")
                            }

                            stringBuilder.append(spc.name + ":\n")
                            spc.variationOptions?.forEach { variation ->

                                if (spc.variationOptions!!.indexOf(variation) == spc.variationOptions!!.size-1) {
                                    stringBuilder.append(variation.name)
                                } else {
                                    stringBuilder.append(variation.name).append(", ")
                                }
                            }
                        }
                        textView.text = stringBuilder.toString()
                    }
                    else -> {
                        textView.setGone()
                    }
                }
            } ?: run {
                textView.setGone()
            }
        }

        /**
         * Keeps only entries whose visible flag is exactly true, so null counts as hidden. Order
         * is preserved, and a null input yields an empty list.
         */
        fun filterVisibleSpecifications(specifications: List<ProductDetailsEntityV2.Specification>?): List<ProductDetailsEntityV2.Specification> {
            return arrayListOf<ProductDetailsEntityV2.Specification>().apply {
                specifications?.forEach {
                    if (it.visible == true) {
                        this.add(it)
                    }
                }
            }
        }

        /**
         * The HTML is turned into a plain string, which drops styling spans. It is then passed to
         * setExpandableText with the "see more" label and a limit argument of 150. Both API
         * branches differ only in the fromHtml overload they call.
         */
        fun AppCompatTextView.bindDescription(desc: String) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val htmlText = Html.fromHtml(desc, Html.FROM_HTML_MODE_LEGACY).toString()
                val exp = context.getString(R.string.products_see_more_q)
                setExpandableText(htmlText, exp, 150, onClickListener = null, targetSource = "product desc see more")
            } else {
                val htmlText = Html.fromHtml(desc).toString()
                val exp = context.getString(R.string.products_see_more_q)
                setExpandableText(htmlText, exp, 150, onClickListener = null, targetSource = "product desc see more")
            }
        }
    }

    /**
     * The id goes through Kotlin's nullable toString, so a missing id is passed to createIntent as
     * the text "null".
     */
    fun openFullIngredients(view: View) {
        val ctx = view.context

        ctx.startActivity(
            FullIngredientsActivity.createIntent(
                ctx,
                dynamicAttributes?.data?.response?.id.toString()
            )
        )
    }
}

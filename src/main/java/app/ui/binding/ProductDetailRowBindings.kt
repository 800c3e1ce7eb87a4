/*
 * Bindings for the product detail screen's rows and for small views built inside them, all on top
 * of HandBinding, with views found by id once at construction. Row bindings copy the row's values
 * into their views on bind, mostly through static helpers on the row types, and point taps at the
 * row bound at that time. Bindings without a row type only expose views or take their data through
 * a setter; setViewHolder and setViewModel set the row without setVariable. Only the review
 * binding watches row fields, so its votes redraw it; the others change only when rebound.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.viewpager.widget.ViewPager
import app.product.ui2.UserReviewViewModel
import app.product.ui2.WriteReviewItem
import app.reviews.OurPromisesListViewHolder
import app.reviews.ProductAffiliateViewHolder
import app.reviews.ProductBuyingInfoViewHolder
import app.reviews.ProductImagePagerItem
import app.reviews.ProductInfoItem
import app.reviews.ProductShortInfoItem
import app.reviews.SpecificationHolder
import app.reviews.VariationListHolder
import com.dallenia.recycler.view.customviews.CustomRecyclerview
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.velvovan.app.R

/** A product's promises strip (row_our_promises_list). */
class OurPromisesListBinding(component: DataBindingComponent?, root: View) :
    HandBinding<OurPromisesListViewHolder>(component, root, OurPromisesListViewHolder::class.java) {
    /**
     * Found once here, so every bind hands the same list view to the holder's setup.
     */
    private val list: CustomRecyclerview = root.findViewById(R.id.promises_list)
    override fun bind(row: OurPromisesListViewHolder) = OurPromisesListViewHolder.setupRecyclerView(list, row)
}

/** A product's image pager (layout_product_image_view_pager). */
class ProductImagePagerBinding(component: DataBindingComponent?, root: View) :
    HandBinding<ProductImagePagerItem>(component, root, ProductImagePagerItem::class.java) {
    private val pager: ViewPager = root.findViewById(R.id.image_pager)
    /**
     * The pager's pages come from the item's bindImages helper on each bind.
     */
    override fun bind(row: ProductImagePagerItem) = ProductImagePagerItem.bindImages(pager, row)
}

/** A product's buying options block (layout_product_affiliate), opened and closed by its arrow. */
class ProductAffiliateBinding(component: DataBindingComponent?, root: View) :
    HandBinding<ProductAffiliateViewHolder>(component, root, ProductAffiliateViewHolder::class.java) {
    private val title: TextView = root.findViewById(R.id.affiliate_title)
    private val subtitle: AppCompatTextView = root.findViewById(R.id.affiliate_subtitle)
    private val arrow: AppCompatImageView = root.findViewById(R.id.img_arrow)
    private val container: LinearLayoutCompat = root.findViewById(R.id.container)

    override fun bind(row: ProductAffiliateViewHolder) {
        title.text = row.title
        ProductAffiliateViewHolder.setSubtitleText(subtitle, row)
        ProductAffiliateViewHolder.setArrowVisibility(arrow, row)
        ProductAffiliateViewHolder.populateContainer(container, row)
        // A tap on the arrow goes to the holder bound now; nothing here watches the holder, so
        // this binding redraws the block only when it is rebound.
        arrow.setOnClickListener(row::toggleExpanded)
    }
}

/** The line between two buying options (layout_affiliate_divider). */
class AffiliateDividerBinding(component: DataBindingComponent?, root: View) : HandBinding<Any>(component, root, null) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AffiliateDividerBinding =
            DataBindingUtil.inflate(inflater, R.layout.layout_affiliate_divider, null, false)
    }
}

/** One buying option (layout_product_affiliates): the shop's logo, its coupon and its button. */
class AffiliateItemBinding(component: DataBindingComponent?, root: View) :
    HandBinding<ProductBuyingInfoViewHolder>(component, root, ProductBuyingInfoViewHolder::class.java) {
    private val logo: AppCompatImageView = root.findViewById(R.id.iv_logo)
    private val coupon: ConstraintLayout = root.findViewById(R.id.coupon_layout)
    private val couponCode: TextView = root.findViewById(R.id.tv_coupon_code)
    private val couponDescription: TextView = root.findViewById(R.id.tv_coupon_description)
    private val button: AppCompatButton = root.findViewById(R.id.btn_affiliate)

    /**
     * Sets the holder directly, without setVariable's type check; invalidateAll then schedules the
     * bind.
     */
    fun setViewHolder(viewHolder: ProductBuyingInfoViewHolder) {
        row = viewHolder
        invalidateAll()
    }

    /**
     * Coupon visibility, code, description and button text are read from the holder's fields once
     * per bind; a change to them shows after the next rebind.
     */
    override fun bind(row: ProductBuyingInfoViewHolder) {
        ProductBuyingInfoViewHolder.loadLogo(logo, row)
        ProductBuyingInfoViewHolder.setBackground(coupon, row)
        coupon.visibility = row.couponVisibility.get()
        couponCode.text = row.couponCode.get()
        couponDescription.text = row.couponDescription.get()
        couponDescription.visibility = row.descriptionVisibility.get()
        button.text = row.buttonText.get()
        // A tap anywhere on the coupon area goes to onCopyCouponClicked of the current holder.
        coupon.setOnClickListener(row::onCopyCouponClicked)
        button.setOnClickListener(row::onAffiliateClicked)
    }

    companion object {
        /**
         * Built unattached, like the divider; the caller adds root where the option belongs.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AffiliateItemBinding =
            DataBindingUtil.inflate(inflater, R.layout.layout_product_affiliates, null, false)
    }
}

/** A product's name, price, rating, quantity and action (layout_product_detail_short_infos). */
class ProductShortInfoBinding(component: DataBindingComponent?, root: View) :
    HandBinding<ProductShortInfoItem>(component, root, ProductShortInfoItem::class.java) {
    private val name: TextView = root.findViewById(R.id.tv_name)
    private val rating: TextView = root.findViewById(R.id.tv_rating)
    private val salePrice: AppCompatTextView = root.findViewById(R.id.tv_sale_price)
    private val regularPrice: AppCompatTextView = root.findViewById(R.id.tv_regular_price)
    private val discount: AppCompatTextView = root.findViewById(R.id.tv_discount)
    private val description: AppCompatTextView = root.findViewById(R.id.tv_short_description)
    /**
     * Plain View fields: only their visibility or taps are set, through the row's helpers and
     * listeners.
     */
    private val outOfStock: View = root.findViewById(R.id.tv_out_of_stock)
    private val variableStock: View = root.findViewById(R.id.tv_variable_stock)
    private val affiliate: View = root.findViewById(R.id.btn_action)
    private val quantityGroup: View = root.findViewById(R.id.quantity_layout)
    private val quantity: TextView = root.findViewById(R.id.tv_quantity)
    private val decrement: View = root.findViewById(R.id.btn_decrement)
    private val increment: View = root.findViewById(R.id.btn_increment)

    override fun bind(row: ProductShortInfoItem) {
        // Name, rating and quantity are read from the item's fields once; only the quantity is
        // written again, by the buttons below.
        name.text = row.name.get()
        rating.text = row.rating.get()
        quantity.text = row.quantity.get()
        ProductShortInfoItem.bindSalePrice(salePrice, row)
        ProductShortInfoItem.bindRegularPrice(regularPrice, row)
        // The regular price view gets its text and then its style from a second helper; both write
        // the same view.
        ProductShortInfoItem.bindOriginalPriceStyle(regularPrice, row)
        ProductShortInfoItem.bindDiscountText(discount, row)
        ProductShortInfoItem.bindShortDescription(description, row)
        ProductShortInfoItem.bindOutOfStockVisibility(outOfStock, row)
        ProductShortInfoItem.bindVariableStockVisibility(variableStock, row)
        ProductShortInfoItem.bindAffiliateVisibility(affiliate, row)
        ProductShortInfoItem.bindDirectCommerceVisibility(quantityGroup, row)
        affiliate.setOnClickListener(row::onActionClick)
        // The quantity field is not watched, so after changing it the listener writes the new
        // quantity into its view itself; without that the count would stay stale until a rebind.
        decrement.setOnClickListener { row.decrementQuantity(it); quantity.text = row.quantity.get() }
        increment.setOnClickListener { row.incrementQuantity(it); quantity.text = row.quantity.get() }
    }
}

/** A product's information (layout_product_information): brand, description, ingredients, use, size, specifications. */
class ProductInfoBinding(component: DataBindingComponent?, root: View) :
    HandBinding<ProductInfoItem>(component, root, ProductInfoItem::class.java) {
    private val brand: TextView = root.findViewById(R.id.tv_brand)
    private val itemInformation: TextView = root.findViewById(R.id.tv_item_information)
    private val description: AppCompatTextView = root.findViewById(R.id.tv_description)
    private val keyIngredientsLabel: View = root.findViewById(R.id.tv_key_ingredients_label)
    private val keyIngredients: LinearLayoutCompat = root.findViewById(R.id.key_ingredients)
    private val fullIngredients: View = root.findViewById(R.id.tv_full_ingredients)
    private val howToUseLabel: AppCompatTextView = root.findViewById(R.id.tv_how_to_use_label)
    private val howToUse: AppCompatTextView = root.findViewById(R.id.tv_how_to_use)
    private val sizeLabel: AppCompatTextView = root.findViewById(R.id.tv_size_label)
    private val size: AppCompatTextView = root.findViewById(R.id.tv_size)
    private val specificationLabel: AppCompatTextView = root.findViewById(R.id.tv_specification_label)
    private val specification: AppCompatTextView = root.findViewById(R.id.tv_specification)
    private val specifications: AppCompatTextView = root.findViewById(R.id.tv_specifications)

    override fun bind(row: ProductInfoItem) {
        brand.text = row.brandLabel.get()
        itemInformation.text = row.itemInformation.get()
        // The item information view gets its text, then its visibility from the affiliate helper.
        ProductInfoItem.updateAffiliateVisibility(itemInformation, row)
        ProductInfoItem.updateDescriptionVisibility(description, row)
        ProductInfoItem.updateDescription(description, row)
        ProductInfoItem.updateKeyIngredientsVisibility(keyIngredientsLabel, row)
        // Key ingredients fill their container through the helper; their label is shown or hidden
        // separately, just above.
        ProductInfoItem.bindKeyIngredients(keyIngredients, row)
        ProductInfoItem.updateFullIngredientsVisibility(fullIngredients, row)
        // The full-ingredients link opens them through the row bound now.
        fullIngredients.setOnClickListener(row::openFullIngredients)
        // Each label's visibility is set by its own helper before the value view beside it is
        // filled; how-to-use, size and specification follow the same pair order.
        ProductInfoItem.updateHowToUseVisibility(howToUseLabel, row)
        ProductInfoItem.bindHowToUse(howToUse, row)
        ProductInfoItem.updateSizeInfoVisibility(sizeLabel, row)
        ProductInfoItem.bindSizeInformation(size, row)
        ProductInfoItem.updateSpecificationsVisibility(specificationLabel, row)
        ProductInfoItem.bindProductSpecification(specification, row)
        // Specifications are written by a second helper into their own view, after the single
        // specification above.
        ProductInfoItem.bindSpecifications(specifications, row)
    }
}

/** A product's variations (layout_variations_list): one row per variation specification. */
class VariationsListBinding(component: DataBindingComponent?, root: View) :
    HandBinding<VariationListHolder>(component, root, VariationListHolder::class.java) {
    private val variations: LinearLayoutCompat = root.findViewById(R.id.variations)
    /**
     * The holder's helper fills the variations container on each bind.
     */
    override fun bind(row: VariationListHolder) = VariationListHolder.bindVariations(variations, row)
}

/** One specification's row (layout_specifications): its name and its strip of options. */
class LayoutVariationsBinding(component: DataBindingComponent?, root: View) : HandBinding<Any>(component, root, null) {
    private val name: TextView = root.findViewById(R.id.tv_specification_name)
    private val options: LinearLayoutCompat = root.findViewById(R.id.options)

    /**
     * This binding has no row type, so setVariable refuses everything; the holder comes only
     * through this property, whose setter writes the views at once instead of waiting for
     * executeBindings.
     */
    var specificationHolder: SpecificationHolder? = null
        set(value) {
            field = value
            // A null holder or specification clears the name.
            name.text = value?.specification?.name
            // With a null holder the options keep what an earlier holder put there.
            value?.let { SpecificationHolder.bindSpecification(options, it) }
        }

    companion object {
        /**
         * Built unattached; the caller sets specificationHolder and adds root where it belongs.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutVariationsBinding =
            DataBindingUtil.inflate(inflater, R.layout.layout_specifications, null, false)
    }
}

/** A button option of a specification (layout_variation_button). */
class VariationButtonBinding(component: DataBindingComponent?, root: View) : HandBinding<Any>(component, root, null) {
    /**
     * Exposed for the caller to fill; nothing here sets its text or tap.
     */
    val btn: AppCompatButton = root.findViewById(R.id.btn)

    companion object {
        // Built unattached; the caller fills btn and adds root.
        @JvmStatic
        fun inflate(inflater: LayoutInflater): VariationButtonBinding =
            DataBindingUtil.inflate(inflater, R.layout.layout_variation_button, null, false)
    }
}

/** A colour option of a specification (layout_variation_color). */
class VariationColorBinding(component: DataBindingComponent?, root: View) : HandBinding<Any>(component, root, null) {
    /**
     * Both views are exposed for the caller to fill; this binding sets neither.
     */
    val bgFrame: ConstraintLayout = root.findViewById(R.id.bg_frame)
    val card: MaterialCardView = root.findViewById(R.id.card)

    companion object {
        // Built unattached; the caller fills bgFrame and card and adds root.
        @JvmStatic
        fun inflate(inflater: LayoutInflater): VariationColorBinding =
            DataBindingUtil.inflate(inflater, R.layout.layout_variation_color, null, false)
    }
}

/** The write-a-review prompt of a product's reviews (row_write_review). */
class WriteReviewLayoutBinding(component: DataBindingComponent?, root: View) :
    HandBinding<WriteReviewItem>(component, root, WriteReviewItem::class.java) {
    private val button: MaterialButton = root.findViewById(R.id.btn_write_review)

    /**
     * Same path as AffiliateItemBinding.setViewHolder: the row is set directly and a rebind is
     * scheduled.
     */
    fun setViewModel(viewModel: WriteReviewItem) {
        row = viewModel
        invalidateAll()
    }

    override fun bind(row: WriteReviewItem) {
        WriteReviewItem.bindButton(button, row)
        // The tap goes to the WriteReviewItem bound now; a rebind replaces the listener.
        button.setOnClickListener(row::onWriteReviewClick)
    }
}

/** A product image page of the details' pager (fragment_img_placeholder2). */
class FragmentImgPlaceholder2Binding(component: DataBindingComponent?, root: View) : HandBinding<Any>(component, root, null) {
    /**
     * Exposed for the page's caller to load; this binding writes nothing to it.
     */
    val image: AppCompatImageView = root.findViewById(R.id.image)
}

/** A review on a product's reviews screen (layout_product_reviews_v2), drawn again when its votes change. */
class LayoutProductReviewsV2Binding(component: DataBindingComponent?, root: View) :
    HandBinding<UserReviewViewModel>(component, root, UserReviewViewModel::class.java) {
    private val avatar: AppCompatImageView = root.findViewById(R.id.user_avatar)
    private val name: AppCompatTextView = root.findViewById(R.id.user_name)
    private val badge: AppCompatTextView = root.findViewById(R.id.badge_text)
    private val ratingBar: AppCompatRatingBar = root.findViewById(R.id.rating_bar)
    private val title: AppCompatTextView = root.findViewById(R.id.title_text)
    private val description: AppCompatTextView = root.findViewById(R.id.description_text)
    private val firstThumb: AppCompatImageView = root.findViewById(R.id.first_thumb)
    private val secondThumb: AppCompatImageView = root.findViewById(R.id.second_thumb)
    private val remaining: AppCompatTextView = root.findViewById(R.id.remaining_count)
    private val time: AppCompatTextView = root.findViewById(R.id.time_text)
    /**
     * CompoundButtons for the votes; the counts beside them sit in TextSwitchers filled by
     * bindCountText.
     */
    private val like: CompoundButton = root.findViewById(R.id.like_check_box)
    private val likeCount: TextSwitcher = root.findViewById(R.id.like_switcher)
    private val dislike: CompoundButton = root.findViewById(R.id.dislike_check_box)
    private val dislikeCount: TextSwitcher = root.findViewById(R.id.dislike_switcher)
    /**
     * The four vote fields: HandBinding adds its change callback to each when a new review is set
     * and removes it from the old review's, so a changed vote or count redraws the row.
     */
    override fun watched(row: UserReviewViewModel) = listOf<Observable>(row.liked, row.disliked, row.likeCount, row.disLikeCount)

    override fun bind(row: UserReviewViewModel) {
        UserReviewViewModel.bindUserAvatar(avatar, row)
        avatar.setOnClickListener(row::openUserProfile)
        name.text = row.userLabel.get()
        UserReviewViewModel.bindDesignation(badge, row)
        // A null rating shows as 0 stars.
        ratingBar.rating = row.rating.get() ?: 0f
        UserReviewViewModel.bindTitle(title, row)
        UserReviewViewModel.bindDescription(description, row)
        UserReviewViewModel.bindFirstThumb(firstThumb, row)
        // Each thumb and the remaining count send their taps to the review bound now.
        firstThumb.setOnClickListener(row::onFirstImageClick)
        UserReviewViewModel.bindSecondThumb(secondThumb, row)
        secondThumb.setOnClickListener(row::onSecondImageClick)
        UserReviewViewModel.setRemainingPhotos(remaining, row)
        remaining.setOnClickListener(row::onImagesClick)
        // A null review leaves the time text empty.
        time.text = row.review?.niceTime
        // Only a true liked checks the box; false and null both clear it.
        like.isChecked = row.liked.get() == true
        // The box is set from liked on each bind, so once a vote changes liked, the watched
        // field's rebind makes the box follow the row.
        like.setOnClickListener(row::onLikeClick)
        // The counts are read here, after the check state; a changed likeCount reruns the whole
        // bind.
        UserReviewViewModel.bindCountText(likeCount, row.likeCount.get())
        dislike.isChecked = row.disliked.get() == true
        dislike.setOnClickListener(row::onDislikeClick)
        UserReviewViewModel.bindCountText(dislikeCount, row.disLikeCount.get())
    }
}

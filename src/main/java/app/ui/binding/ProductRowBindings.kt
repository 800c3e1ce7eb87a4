/*
 * Binds product screen rows to their layouts: landing categories and subcategories, section
 * titles, product details, product list entries, related articles and bought products. Each class
 * passes HandBinding its row type's class and looks up its child views once, when it is built. Its
 * bind copies row values into those views and leaves images, colors and checked state to static
 * helpers on the row types. Observable row fields are read with get(), so the text shows their
 * values at bind time. Clicks go to methods of the row bound last, so binding a new row moves them
 * to it.
 */
package app.ui.binding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import app.product.ui2.ChildViewTitleItem
import app.product.ui2.RelatedArticleViewModel
import app.product.ui2.SubCategoryProductItem
import app.product.ui2.SubCategoryProductListItem
import app.products.BoughtProductItem
import app.products.CategoryItem
import app.products.SubCategoryItem
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.imageview.ShapeableImageView
import com.velvovan.app.R

/** A product category of the landing's menu (layout_products_category); the selected one is marked. */
class ProductCategoryBinding(component: DataBindingComponent?, root: View) :
    HandBinding<CategoryItem>(component, root, CategoryItem::class.java) {
    /**
     * Looked up once from root; if the layout lacks this id, the null check on the non-null field
     * throws when the binding is built.
     */
    private val image: AppCompatImageView = root.findViewById(R.id.category_image)
    private val label: AppCompatTextView = root.findViewById(R.id.category_label)

    override fun bind(row: CategoryItem) {
        // category is nullable; when it is null the label gets null text, which a TextView shows
        // as empty.
        label.text = row.category?.label
        // Image, tint, text color and background all come from CategoryItem's static helpers, so
        // this binding holds no selection logic of its own.
        CategoryItem.loadImage(image, row)
        CategoryItem.applyColorFilter(image, row)
        CategoryItem.applyTextColor(label, row)
        // The root is cast to ConstraintLayout; a layout with a different root view type would
        // throw ClassCastException here.
        CategoryItem.applyBackground(root as ConstraintLayout, row)
        // A bound reference to this row's onClick; each bind replaces the listener, so taps reach
        // the row bound most recently.
        root.setOnClickListener(row::onClick)
    }
}

/** A subcategory of the selected category (layout_sub_category). */
class ProductSubCategoryBinding(component: DataBindingComponent?, root: View) :
    HandBinding<SubCategoryItem>(component, root, SubCategoryItem::class.java) {
    private val image: AppCompatImageView = root.findViewById(R.id.sub_category_image)
    private val label: TextView = root.findViewById(R.id.sub_category_label)
    private val description: TextView = root.findViewById(R.id.sub_category_description)

    override fun bind(row: SubCategoryItem) {
        // Unlike CategoryItem.category, subCategory is read here with no null check.
        label.text = row.subCategory.label
        description.text = row.subCategory.description
        SubCategoryItem.loadImage(image, row)
        root.setOnClickListener(row::onClick)
    }
}

/** A section title (layout_childview_title_label) with its optional subtitle. */
class ChildViewTitleBinding(component: DataBindingComponent?, root: View) :
    HandBinding<ChildViewTitleItem>(component, root, ChildViewTitleItem::class.java) {
    private val title: TextView = root.findViewById(R.id.child_title)
    private val subtitle: AppCompatTextView = root.findViewById(R.id.child_subtitle)

    override fun bind(row: ChildViewTitleItem) {
        title.text = row.childViewTitle
        // Subtitle content is left entirely to bindTitle, and only the subtitle, not the title,
        // takes clicks.
        ChildViewTitleItem.bindTitle(subtitle, row)
        subtitle.setOnClickListener(row::onClick)
    }
}

/** The product of a subcategory's details (layout_sub_category_product_detail_v2), with its bought box. */
class SubCategoryProductBinding(component: DataBindingComponent?, root: View) :
    HandBinding<SubCategoryProductItem>(component, root, SubCategoryProductItem::class.java) {
    private val image: AppCompatImageView = root.findViewById(R.id.product_image)
    private val label: TextView = root.findViewById(R.id.product_label)
    private val category: TextView = root.findViewById(R.id.product_category)
    private val quantity: TextView = root.findViewById(R.id.product_quantity)
    private val description: AppCompatTextView = root.findViewById(R.id.product_description)
    private val bought: MaterialCheckBox = root.findViewById(R.id.product_bought)

    override fun bind(row: SubCategoryProductItem) {
        // label, categoryLabel and recommendedQuantity are observables read once with get(); this
        // method does not carry a later change into these views.
        label.text = row.label.get()
        category.text = row.categoryLabel.get()
        quantity.text = row.recommendedQuantity.get()
        SubCategoryProductItem.bindThumbnail(image, row)
        SubCategoryProductItem.bindDescription(description, row)
        // The bought box's state comes from the row through bindCheckedState, not from a value set
        // here.
        SubCategoryProductItem.bindCheckedState(bought, row)
        // Only the image is clickable in this row; the root gets no listener.
        image.setOnClickListener(row::openImage)
    }
}

/** A product of a subcategory's list (layout_row_product_sub_category_v2). */
class SubCategoryProductListBinding(component: DataBindingComponent?, root: View) :
    HandBinding<SubCategoryProductListItem>(component, root, SubCategoryProductListItem::class.java) {
    private val image: ShapeableImageView = root.findViewById(R.id.product_image)
    private val title: TextView = root.findViewById(R.id.product_title)
    private val price: TextView = root.findViewById(R.id.product_price)
    private val rating: TextView = root.findViewById(R.id.product_rating)
    private val badge: AppCompatTextView = root.findViewById(R.id.product_badge)

    override fun bind(row: SubCategoryProductListItem) {
        // title, startingPrice and tapRating are copied as they stand at this bind, like the
        // fields of the detail row above.
        title.text = row.title.get()
        price.text = row.startingPrice.get()
        rating.text = row.tapRating.get()
        SubCategoryProductListItem.bindThumbnail(image, row)
        SubCategoryProductListItem.bindRecommendedBadge(badge, row)
        // The whole row sends taps to onItemClick.
        root.setOnClickListener(row::onItemClick)
    }
}

/** An article about a product (row_layout_related_product_articles). */
class RelatedArticleBinding(component: DataBindingComponent?, root: View) :
    HandBinding<RelatedArticleViewModel>(component, root, RelatedArticleViewModel::class.java) {
    private val image: AppCompatImageView = root.findViewById(R.id.article_image)
    private val title: TextView = root.findViewById(R.id.article_title)
    private val subtitle: TextView = root.findViewById(R.id.article_subtitle)

    override fun bind(row: RelatedArticleViewModel) {
        title.text = row.title.get()
        subtitle.text = row.subTitle.get()
        RelatedArticleViewModel.bindImage(image, row)
        root.setOnClickListener(row::openArticle)
    }
}

/** A product the parent marked as bought (layout_product_bought). */
class BoughtProductBinding(component: DataBindingComponent?, root: View) :
    HandBinding<BoughtProductItem>(component, root, BoughtProductItem::class.java) {
    private val image: AppCompatImageView = root.findViewById(R.id.bought_image)
    private val label: TextView = root.findViewById(R.id.bought_label)
    private val category: TextView = root.findViewById(R.id.bought_category)

    override fun bind(row: BoughtProductItem) {
        // subCategory may be null; then both the label and the category show empty text.
        label.text = row.subCategory?.label
        category.text = row.subCategory?.categoryLabel
        BoughtProductItem.loadImage(image, row)
        root.setOnClickListener(row::onClick)
    }
}

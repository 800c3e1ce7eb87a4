/*
 * Two hand-written bindings for the review screen. The outer one only looks up its views and
 * exposes them, creating the nested product binding over lyt_short_info; it passes no row class
 * and binds no model. The nested one holds a ProductShortInfoViewModel and fills the product views
 * from it in bind.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import app.product.ui2.ProductShortInfoViewModel
import app.ui.binding.HandBinding
import com.google.android.material.imageview.ShapeableImageView
import com.velvovan.app.R

/** Writing a product's review (fragment_add_review). */
class FragmentAddReviewBinding(component: DataBindingComponent?, root: View) : HandBinding<Any>(component, root, null) {
    /**
     * Built over the lyt_short_info view, so its findViewById calls search only inside that
     * container.
     */
    val lytShortInfo = RowProductAddReviewShortInfoBinding(component, root.findViewById(R.id.lyt_short_info))
    val ratingBar: RatingBar = root.findViewById(R.id.rating_bar)
    val etTitle: EditText = root.findViewById(R.id.et_title)
    val tvTitleCount: TextView = root.findViewById(R.id.tv_title_count)
    val etDescription: EditText = root.findViewById(R.id.et_description)
    val imagesContainer: LinearLayout = root.findViewById(R.id.images_container)
    val imgAdd: AppCompatImageView = root.findViewById(R.id.img_add)
    val btnGallery: Button = root.findViewById(R.id.btn_gallery)
    val btnSubmit: Button = root.findViewById(R.id.btn_submit)
}

/** The product a review is written for (row_product_add_review_short_info). */
class RowProductAddReviewShortInfoBinding(component: DataBindingComponent?, root: View) :
    HandBinding<ProductShortInfoViewModel>(component, root, ProductShortInfoViewModel::class.java) {
    private val thumb: ShapeableImageView = root.findViewById(R.id.img_thumb)
    private val badge: AppCompatTextView = root.findViewById(R.id.tv_badge)
    private val name: TextView = root.findViewById(R.id.tv_name)
    private val price: TextView = root.findViewById(R.id.tv_price)
    private val rating: TextView = root.findViewById(R.id.tv_rating)

    fun setViewModel(viewModel: ProductShortInfoViewModel?) {
        // The model is stored before invalidateAll so the rebind reads the new one. Null is
        // accepted here even though bind takes a non-null model.
        row = viewModel
        invalidateAll()
    }

    override fun bind(row: ProductShortInfoViewModel) {
        ProductShortInfoViewModel.bindThumbImage(thumb, row)
        ProductShortInfoViewModel.bindTapBadge(badge, row)
        // Values are read with get at bind time; this class registers no callbacks on them.
        name.text = row.title.get()
        price.text = row.startingPrice.get()
        rating.text = row.tapRating.get()
    }
}

/*
 * Tests the product reviews list binder and the image tap on a single review. bindReviews fills a
 * LinearLayoutCompat with one inflated review row per review, and calling it again on the same
 * container must not add a second set. The rows bind their data on a later main-looper frame, so
 * the looper is idled before they are read. The image test checks that tapping a review's second
 * image starts the gallery with that image alone.
 */
package app.reviews

import android.os.Looper
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingUtil
import app.ui.binding.ProductReviewsBinding
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2
import deeplink.ProductDetailCallback
import android.view.View
import com.dallenia.viewpagergallery.GalleryActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReviewsListModelTest {

    /**
     * Only the rating varies; every other field is fixed, so the rows differ only by rating and
     * position.
     */
    private fun review(rating: String) = ProductDetailsEntityV2.TapProductReviews.Reviews(
        null, null, 1, null, 7, "", "Mum", rating, "Great", "Works well", null, null, null, null
    )

    @Test
    fun reviewRowsAreAddedOnceWithAGapOnlyBetweenRows() {
        val reviews = listOf(review("3.2"), review("4"))
        val model = ReviewsListModel(
            "Reviews", reviews, null, "key", null, null, "9",
            object : ProductDetailCallback {
                override fun onWriteReviewClicked(productDetail: ProductDetailsEntityV2.ProductDetail?, masterProductKey: String?) {}
            },
            null
        )
        val container = LinearLayoutCompat(RuntimeEnvironment.getApplication())

        ReviewsListModel.bindReviews(container, model)
        // The second call on the same container checks that the rows are not duplicated.
        ReviewsListModel.bindReviews(container, model)

        // The rows bind their review on the next frame.
        shadowOf(Looper.getMainLooper()).idle()

        // Two reviews, bound twice, still give two children.
        assertEquals(2, container.childCount)
        val first = DataBindingUtil.getBinding<ProductReviewsBinding>(container.getChildAt(0))!!
        val second = DataBindingUtil.getBinding<ProductReviewsBinding>(container.getChildAt(1))!!
        assertEquals(reviews[0], first.viewModel.review)
        // Ratings round up: "3.2" shows as 4 stars, "4" stays 4.
        assertEquals(4f, first.viewModel.rating.get())
        assertEquals(4f, second.viewModel.rating.get())
        // The first row has no top margin, and each later row is spaced by
        // activity_vertical_margin.
        assertEquals(0, (container.getChildAt(0).layoutParams as LinearLayoutCompat.LayoutParams).topMargin)
        val margin = RuntimeEnvironment.getApplication().resources
            .getDimensionPixelSize(com.velvovan.app.R.dimen.activity_vertical_margin)
        assertEquals(margin, (container.getChildAt(1).layoutParams as LinearLayoutCompat.LayoutParams).topMargin)
    }

    @Test
    fun aReviewImageTapOpensTheGalleryAtThatImage() {
        val review = ProductDetailsEntityV2.TapProductReviews.Reviews(
            null, null, 1, null, 7, "", "Mum", "5", "Great", "Works well", null, arrayListOf("https://img/1", "https://img/2"), null, null
        )
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()

        // The review is built with two image URLs, and the second-image handler is given a view
        // whose context is the activity that must start the gallery.
        ReviewItemModel(review, null, "key").onSecondImageClick(View(activity))

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, intent.component?.className)
        // The gallery receives a list holding only the tapped image's URL, not both.
        assertEquals(arrayListOf("https://img/2"), intent.getStringArrayListExtra(GalleryActivity.EXTRA_IMAGES))
    }
}

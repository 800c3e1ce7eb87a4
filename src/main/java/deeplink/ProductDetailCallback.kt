/*
 * Declares a single callback that receives a possibly null product detail and master product key.
 */
package deeplink

import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2

interface ProductDetailCallback {
    fun onWriteReviewClicked(
        productDetail: ProductDetailsEntityV2.ProductDetail?,
        masterProductKey: String?
    )
}

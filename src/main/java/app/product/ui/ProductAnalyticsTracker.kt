/*
 * Sends product-screen analytics events and user-attribute updates, holding no state of its own.
 * Most methods build one event with AnalyticsManager.newEvent(), set a name, parameters and flags
 * such as commerce or purchaseIntent, and finish with send(). The add-to-cart and buy-now methods
 * also pass a plain Bundle of the same currency, items and value to logEvent, and trackViewItem
 * uses only that path. saveLastCartAdd and trackShopNow write user attributes through
 * putHanselAttribute and updateSmartechProfile.
 */
package app.product.ui

import android.os.Bundle
import android.text.TextUtils
import app.analytics2.AnalyticsManager
import app.analytics2.AnalyticsTracker
import app.common2.CalendarHelper

object ProductAnalyticsTracker {

    fun trackShareItem(itemId: String) {
        // Records a share of one item, keyed by item_id, with no commerce flags.
        AnalyticsManager.newEvent()
            .eventName("share")
            .putString("item_id", itemId)
            .send()
    }

    fun trackShopFrom(actionDetail: String?) {
        // Flagged as both commerce and purchase intent; actionDetail is passed even when null,
        // unlike trackSubmitReview, which sends an empty string.
        AnalyticsManager.newEvent()
            .eventName("shop_from")
            .putString("action_detail", actionDetail)
            .commerce(true)
            .purchaseIntent(true)
            .send()
    }

    fun trackProductSubCategoryVisit(
        masterProductKey: String,
        className: String
    ) {
        // Shares the PT Screen Visit name with the other visit methods; the page value tells the
        // screens apart.
        AnalyticsManager.newEvent()
            .eventName("PT Screen Visit")
            .putString("page", "product sub category")
            .putString("sub_category_master_product_key", masterProductKey)
            .putString("class_name", "ProductSubCategoryDetailFragmentV2")
            .commerce(false)
            .send()
    }

    fun trackBrandedProductClick(masterProductKey: String) {
        // One of several PT Click events; the target value separates branded, recommended,
        // buy-now, bought, category and dismiss-review clicks.
        AnalyticsManager.newEvent()
            .eventName("PT Click")
            .putString("master_product_key", masterProductKey)
            .putString("target", "branded product")
            .send()
    }

    fun trackSubmitReview(actionDetail: String?) {
        // A null actionDetail becomes an empty string here, as in trackWriteReview and
        // trackDropReview.
        AnalyticsManager.newEvent()
            .eventName("submit_review")
            .putString("action_detail", actionDetail ?: "")
            .send()
    }

    fun trackAddReviewVisit(masterProductKey: String?, className: String) {
            AnalyticsManager.newEvent()
                .eventName("PT Screen Visit")
                .putString("page","product add review")
                .putString("master_product_key",masterProductKey?:"")
                .putString("class_name",className)
                .commerce(false)
                .send()
    }

    fun trackWriteReview(actionDetail: String?) {
        AnalyticsManager.newEvent()
            .eventName("write_review")
            .putString("action_detail", actionDetail ?: "")
            .send()
    }


    fun trackBuyNow(tapProductId: String, buyingOptionName: String, masterProductKey: String) {
        // tapProductId and buyingOptionName go out as affiliate_id and affiliate beside the
        // product key.
        AnalyticsManager.newEvent()
            .eventName("PT Click")
            .putString("target", "buy now")
            .putString("master_product_key", masterProductKey)
            .putString("affiliate_id", tapProductId)
            .putString("affiliate", buyingOptionName)
            .send()
    }

    fun trackDropReview(actionDetail: String?) {
        AnalyticsManager.newEvent()
            .eventName("drop_review")
            .putString("action_detail", actionDetail ?: "")
            .send()
    }

    fun trackInfoItem() {
        AnalyticsManager.newEvent()
            .eventName("info_item")
            .send()
    }

    fun trackAddToCart(
        currency: String?,
        items: Array<Bundle>,
        value: String?
    ) {
        // Sends the same currency, items and value twice: once through the event builder with
        // requireNetwork(false), then as a raw Bundle through logEvent. value stays a string on
        // both paths here, whereas trackBuyNowItems parses it to a double for the builder.
        AnalyticsManager.newEvent()
            .eventName("add_to_cart")
            .putString("currency", currency)
            .putString("value", value)
            .putBundleArray("items", items)
            .purchaseIntent(true)
            .commerce(true)
            .requireNetwork(false)
            .send()

        Bundle().apply {
            putString("currency", currency)
            // Each item is a Bundle, which is Parcelable, so the array fits putParcelableArray.
            putParcelableArray("items", items)
            putString("value", value)
        }.let {
            logEvent("add_to_cart", it)
        }
    }

    fun saveLastCartAdd(value:String?){
        // Marks the user as an e-commerce user, then stamps the date and value of this cart add,
        // writing each attribute to both stores.
        AnalyticsManager.putHanselAttribute("IS_ECOMMERCE_USER", "True")
        AnalyticsManager.updateSmartechProfile("IS_ECOMMERCE_USER", "True")

        AnalyticsManager.putHanselAttribute(
            "LAST_ITEM_CART_ADD_TIME",
            CalendarHelper.formatUtc("dd-MM-yyyy")
        )
        AnalyticsManager.updateSmartechProfile(
            "LAST_ITEM_CART_ADD_TIME",
            CalendarHelper.formatUtc("dd-MM-yyyy")
        )

        AnalyticsManager.putHanselAttribute("LAST_ITEM_CART_ADD", value)
        AnalyticsManager.updateSmartechProfile("LAST_ITEM_CART_ADD", value)
    }

    fun trackAddToCartPrice(
         productName: String?,
         category: String?,
         price: String?,
         prid: String?,
         currency: String?,
         productImage: String?,
         prqt:Int?
     ) {

        AnalyticsManager.newEvent()
            .eventName("Add To Cart")
            .putString("product_name",productName)
            .putString("category",category)
            .putDouble("price",price?.toDouble())
            .putString("prid",prid)
            .putString("currency",currency)
            .putString("product_image",productImage)
            .putInt("prqt",prqt)
            .commerce(true)
            .requireNetwork(false)
            .send()


    }
    fun trackProductBought(subCategoryKey: String) {
        // Uses the same parameter name for the sub-category key as trackProductSubCategoryVisit.
        AnalyticsManager.newEvent()
            .eventName("PT Click")
            .putString("target","product bought")
            .putString("sub_category_master_product_key",subCategoryKey)
            .send()
    }

    fun trackBuyNowItems(
        currency: String?,
        items: Array<Bundle>,
        value: String?
    ) {
        AnalyticsManager.newEvent()
            .eventName("buy_now")
            .putString("currency", currency)
            .putDouble("value", value?.toDouble())
            .putBundleArray("items", items)
            .purchaseIntent(true)
            .commerce(true)
            .requireNetwork(false)
            .send()

        Bundle().apply {
            putString("currency", currency)
            putParcelableArray("items", items)
            putString("value", value)
        }.let {
            logEvent("buy_now", it)
        }
    }

    fun trackCategoryClick(stageKey: String, categoryEntityKey: String) {
        // stage and category_key identify the tapped category.
        AnalyticsManager.newEvent()
            .eventName("PT Click")
            .putString("target","product category")
            .putString("stage",stageKey)
            .putString("category_key",categoryEntityKey)
            .send()
    }

    fun trackProductDetailVisit(masterProductKey: String, source: String, className: String) {
        AnalyticsManager.newEvent()
            .eventName("PT Screen Visit")
            .putString("page","product detail")
            .putString("master_product_key",masterProductKey)
            .putString("source",source)
            .putString("class_name","ProductDetailsFragmentV2")
            .commerce(false)
            .send()

    }

    fun trackBoughtList(className: String) {
        AnalyticsTracker.trackScreenVisit("product bought list","ProductsBoughtFragment")
    }

    fun trackLandingVisit(source: String, stage: String, className: String) {
        AnalyticsManager.newEvent()
            .eventName("PT Screen Visit")
            .putString("page", "product landing")
            .putString("source", source)
            .putString("stage", stage)
            .putString("class_name", "ProductsLandingActivity")
            .commerce(false)
            .send()
    }

    fun trackDismissAddReview(rating: String, imageCount: String,masterKey: String?) {
        // Carries the same key, rating and image count as trackReviewAdded, but as a PT Click with
        // its own target.
        AnalyticsManager.newEvent()
            .eventName("PT Click")
            .putString("target", "product dismiss add review")
            .putString("master_product_key", masterKey?:"")
            .putString("rating", rating)
            .putString("image_count", imageCount)
            .send()
    }

    fun trackReviewAdded(rating: String, imageCount: String,masterKey:String?) {
        AnalyticsManager.newEvent()
            .eventName("PT Product Review Added")
            .putString("master_product_key", masterKey?:"")
            .putString("rating", rating)
            .putString("image_count", imageCount)
            .send()
    }

    fun trackShopNow(actionDetail: String?) {
        AnalyticsManager.newEvent()
            .eventName("shop_now")
            .putString("action_detail",actionDetail)
            .purchaseIntent(true)
            .commerce(true)
            .send()

        // After the event, sets MARKETPLACE_PURCHASE to the formatUtc date string in both
        // attribute stores.
        AnalyticsManager.updateSmartechProfile(
            "MARKETPLACE_PURCHASE",
            CalendarHelper.formatUtc("dd-MM-yyyy")
        )
        AnalyticsManager.putHanselAttribute(
            "MARKETPLACE_PURCHASE", CalendarHelper.formatUtc("dd-MM-yyyy")
        )
    }

    fun trackProductView(
        productName: String?,
        category: String?,
        price: String?,
        currency: String?,
        productImage: String?,
        prid: String?
    ) {
        // Unlike trackAddToCartPrice, a null or empty price becomes 0.0 here, though other
        // non-numeric text still throws. The only event in this object sent with immediate(true).
        AnalyticsManager.newEvent()
            .eventName("Product View")
            .putString("product_name", productName)
            .putString("category", category)
            .putDouble("price", if (!TextUtils.isEmpty(price)) price!!.toDouble() else 0.0)
            .putString("prid", prid)
            .putString("currency", currency)
            .putString("product_image", productImage)
            .commerce(true)
            .requireNetwork(false)
            .immediate(true)
            .send()
    }

    fun trackViewItem(
        currency: String?,
        items: Array<Bundle>,
        value: String?
    ) {
        // Goes only to logEvent, with no AnalyticsManager event; value stays a string.
        Bundle().apply {
            putString("currency", currency)
            putParcelableArray("items", items)
            putString("value", value)
        }.let {
            logEvent("view_item", it)
        }
    }

    fun trackViewReviews(actionDetail: String?) {
        AnalyticsManager.newEvent()
            .eventName("view_reviews")
            .putString("action_detail",actionDetail)
            .send()
    }
    fun trackRecommendedProductClick(masterProductKey: String) {
        AnalyticsManager.newEvent()
            .eventName("PT Click")
            .putString("master_product_key", masterProductKey)
            .putString("target", "recommended branded product")
            .send()
    }

    fun trackDislikeReview(masterProductKey: String) {
        // Like trackLikeReview, carries only the product key.
        AnalyticsManager.newEvent()
            .eventName("PT DisLike Product Review")
            .putString("master_product_key", masterProductKey)
            .send()
    }

    fun trackAboutProduct() {
        // Routes through AnalyticsTracker.trackPtClick with a fixed target instead of building an
        // event here.
        AnalyticsTracker.trackPtClick("product about")
    }

    fun trackReviewSort(sortType: String) {
        // Sends the chosen sort type, while trackReviewSorting only records the tap through
        // trackPtClick.
        AnalyticsManager.newEvent()
            .eventName("PT Product Review Sorting Clicked")
            .putString("sorting_type",sortType)
            .send()
    }

    fun trackReviewSorting() {
        AnalyticsTracker.trackPtClick("product review sorting")

    }

    fun trackLikeReview(masterProductKey: String) {
        AnalyticsManager.newEvent()
            .eventName("PT Like Product Review")
            .putString("master_product_key",masterProductKey)
            .send()
    }

    fun trackSearchClick() {
        AnalyticsManager.newEvent()
            .eventName("search_click")
            .send()
    }

    fun logEvent(name: String, bundle: Bundle) {
        // Only path to logFirebaseEvent, used by the add-to-cart, buy-now and view-item methods.
        AnalyticsManager.logFirebaseEvent(name, bundle)
    }
}

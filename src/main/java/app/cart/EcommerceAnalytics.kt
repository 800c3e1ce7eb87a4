/*
 * Sends e-commerce analytics for cart, checkout, order and policy actions. Some events go through
 * AnalyticsManager's event builder and others are written as bundles via logEvent; add-to-cart and
 * remove-from-cart use both. The three extension functions at the end turn cart data into per-item
 * bundles with id, name, quantity and price in one shared layout. The save methods send no events;
 * they write user attributes through both attribute calls on AnalyticsManager.
 */
package app.cart

import android.os.Bundle
import android.text.TextUtils
import app.analytics2.AnalyticsManager
import app.analytics2.AnalyticsTracker
import app.common2.CalendarHelper
import com.dallenia.ecommerce.cart.data.models.CartDataResponse
import com.dallenia.ecommerce.cart.data.models.CartItems
import com.dallenia.ecommerce.cart.data.models.Currency
import com.dallenia.ecommerce.order.data.models.LineItems
import com.dallenia.ecommerce.order.data.models.OrderDetailsResponse

object EcommerceAnalytics {
  /**
   * EVENT_ADD_TO_CART and EVENT_REMOVE_FROM_CART are sent through both the builder and logEvent.
   */
  private const val EVENT_CART_ICON_CLICK = "cart_icon_click"
  private const val EVENT_ADD_SHIPPING_INFO = "add_shipping_info"
  private const val EVENT_ADD_TO_CART = "add_to_cart"
  private const val EVENT_REMOVE_FROM_CART = "remove_from_cart"
  private const val EVENT_BUY_NOW = "buy_now"
  private const val EVENT_VIEW_CART = "view_cart"
  private const val EVENT_WRITE_REVIEW = "write_review"
  private const val EVENT_VIEW_ORDER_DETAIL = "view_orderDetail"
  private const val EVENT_BEGIN_CHECKOUT = "begin_checkout"
  
  /**
   * Keys shared by the top-level event bundles and by the per-item bundles built in the extension
   * functions.
   */
  private const val KEY_CURRENCY = "currency"
  private const val KEY_ITEMS = "items"
  private const val KEY_VALUE = "value"
  private const val KEY_ITEM_ID = "item_id"
  private const val KEY_ITEM_NAME = "item_name"
  private const val KEY_QUANTITY = "quantity"
  private const val KEY_PRICE = "price"
  
  
  fun trackPlaceOrder() {
    AnalyticsManager.newEvent()
        .setEventName("place_order")
        .sendWithScreenFlag(true)
  }
  
  fun trackAddSuccessfulAd() {
    AnalyticsManager.newEvent()
        .setEventName("ecommerce_add_successful_AD")
        .sendWithScreenFlag(true)
  }
  
  /**
   * Builds the same bundle as trackCheckoutEvent: the cart's own currency, all cart items and the
   * cart total. A null response gives a null currency, an empty items array and an empty value
   * string.
   */
  fun trackAddShippingInfo(response: CartDataResponse?) {
    val bundle = Bundle()
    bundle.putString(KEY_CURRENCY, response?.currency?.currencyCode)
    bundle.putParcelableArray(KEY_ITEMS, response.toCartItemBundles().toTypedArray())
    bundle.putString(KEY_VALUE, response?.totals?.total ?: "")
    logEvent(EVENT_ADD_SHIPPING_INFO, bundle)
  }
  
  fun trackShippingAddressMissing() {
    AnalyticsManager.newEvent()
        .setEventName("ecommerce_error")
        .putString("action_detail", "Shipping Address Missing")
        .sendWithScreenFlag(true)
  }
  
  /**
   * Both attribute stores receive today's date in UTC, formatted as dd-MM-yyyy.
   */
  fun saveLastPurchaseTime() {
    AnalyticsManager.putHanselAttribute("LAST_PURCHASE_TIME", CalendarHelper.formatUtc("dd-MM-yyyy"))
    AnalyticsManager.updateSmartechProfile("LAST_PURCHASE_TIME", CalendarHelper.formatUtc("dd-MM-yyyy"))
  }
  
  /**
   * Firebase is switched off on the builder event, which carries only the currency and value; the
   * full items bundle reaches Firebase through logEvent.
   */
  fun trackAddToCart(item: CartItems?, currency: Currency?) {
    val bundle = Bundle()
    bundle.putString(KEY_CURRENCY, currency?.currencyCode)
    bundle.putParcelableArray(KEY_ITEMS, item.toItemBundles().toTypedArray())
    // value is the item's sale price as text, or an empty string when the item or its price is
    // null.
    bundle.putString(KEY_VALUE, item?.salePrice ?: "")
    
    AnalyticsManager.newEvent().setEventName(EVENT_ADD_TO_CART)
        .putString("currency", currency?.currencyCode)
        .putString("value", item?.salePrice)
        .setAppsFlyerEnabled(true)
        .setSmartechEnabled(true)
        .setFirebaseEnabled(false)
        .send()
    
    logEvent(EVENT_ADD_TO_CART, bundle)
  }
  
  /**
   * Unlike the checkout events, this takes the currency from the parameter rather than the
   * response, and reports the subtotal instead of the total.
   */
  fun trackViewCart(response: CartDataResponse?, currency: Currency?) {
    val bundle = Bundle()
    bundle.putString(KEY_CURRENCY, currency?.currencyCode)
    bundle.putParcelableArray(KEY_ITEMS, response?.cartItems.toItemBundleList().toTypedArray())
    bundle.putString(KEY_VALUE, response?.totals?.subtotal ?: "")
    logEvent(EVENT_VIEW_CART, bundle)
  }
  
  /**
   * Logs any event name with the cart's currency, every cart item and the cart total;
   * trackBeginCheckout is a fixed-name wrapper around it.
   */
  fun trackCheckoutEvent(eventName: String, response: CartDataResponse?) {
    val bundle = Bundle()
    bundle.putString(KEY_CURRENCY, response?.currency?.currencyCode)
    bundle.putParcelableArray(KEY_ITEMS, response.toCartItemBundles().toTypedArray())
    bundle.putString(KEY_VALUE, response?.totals?.total ?: "")
    logEvent(eventName, bundle)
  }
  
  fun trackBeginCheckout(response: CartDataResponse?) {
    trackCheckoutEvent(EVENT_BEGIN_CHECKOUT, response)
  }
  
  fun trackAddBillingInfo() {
    AnalyticsManager.newEvent()
        .setEventName("add_billing_info")
        .sendWithScreenFlag(true)
  }
  
  fun trackAddSuccessfulBillingAd() {
    AnalyticsManager.newEvent()
        .setEventName("ecommerce_add_successful_BIAD")
        .sendWithScreenFlag(true)
  }
  
  fun trackBillingAddressMissing() {
    AnalyticsManager.newEvent()
        .setEventName("ecommerce_error")
        .putString("action_detail", "Billing Address Missing")
        .sendWithScreenFlag(true)
  }
  
  fun trackCartAbandonment(value: String?) {
    AnalyticsManager.newEvent().setEventName("cart_abandonment")
        .putString("action_detail", value)
        .setSmartechEnabled(true)
        .sendWithScreenFlag(true)
  }
  
  fun saveCartAbandonmentReason(value: String?) {
    AnalyticsManager.putHanselAttribute("CART_ABANDONMENT_REASON", value)
    AnalyticsManager.updateSmartechProfile("CART_ABANDONMENT_REASON", value)
  }
  
  fun trackCartIconClick() {
    AnalyticsManager.newEvent().setEventName(EVENT_CART_ICON_CLICK).send()
  }
  
  fun saveCartItemsNumber(value: Int?) {
    AnalyticsManager.putHanselAttribute("CART_ITEMS_NUMBER", value)
    AnalyticsManager.updateSmartechProfile("CART_ITEMS_NUMBER", value)
  }
  
  fun trackChangeBillingInfo() {
    AnalyticsManager.newEvent()
        .setEventName("change_billing_info")
        .sendWithScreenFlag(true)
  }
  
  fun trackChangeShippingInfo() {
    AnalyticsManager.newEvent()
        .setEventName("change_shipping_info")
        .sendWithScreenFlag(true)
  }
  
  fun trackContinueShopping() {
    AnalyticsManager.newEvent().setEventName("continue_shopping").send()
  }
  
  /**
   * Only a stockStatus of exactly "outofstock" counts as Out Of Stock; any other status, or a null
   * item, is reported as User Choice.
   */
  fun trackRemoveFromCart(item: CartItems?, currency: Currency?) {
    val reason = if (item?.stockStatus == "outofstock") "Out Of Stock" else "User Choice"
    AnalyticsManager.newEvent().setEventName(EVENT_REMOVE_FROM_CART)
        .putString("product_name", item?.title)
        .putDouble("price", item?.salePrice?.takeIf { it.isNotEmpty() }?.toDouble())
        .putString("currency", currency?.currencyCode)
        .putString("prid", item?.itemKey)
        .putInt("prqt", item?.quantity?.value)
        .putString("product_image", item?.featuredImage)
        .putString("product_removal_reason", reason)
        .setFirebaseEnabled(false)
        .setSmartechEnabled(true)
        .sendWithScreenFlag(true)
    
    // The logEvent copy carries the same removal reason, so both channels report the same cause.
    val bundle = Bundle()
    bundle.putString(KEY_CURRENCY, currency?.currencyCode)
    bundle.putParcelableArray(KEY_ITEMS, item.toItemBundles().toTypedArray())
    bundle.putString(KEY_VALUE, item?.salePrice ?: "")
    bundle.putString("product_removal_reason", reason)
    logEvent(EVENT_REMOVE_FROM_CART, bundle)
  }
  
  /**
   * Besides storing the removed item, this marks the user as an e-commerce user and stamps the
   * removal date in UTC as dd-MM-yyyy, each in both stores.
   */
  fun saveLastItemCartRemove(value: String?) {
    AnalyticsManager.putHanselAttribute("IS_ECOMMERCE_USER", "True")
    AnalyticsManager.updateSmartechProfile("IS_ECOMMERCE_USER", "True")
    
    AnalyticsManager.putHanselAttribute("LAST_ITEM_CART_REMOVE_TIME", CalendarHelper.formatUtc("dd-MM-yyyy"))
    AnalyticsManager.updateSmartechProfile("LAST_ITEM_CART_REMOVE_TIME", CalendarHelper.formatUtc("dd-MM-yyyy"))
    
    AnalyticsManager.putHanselAttribute("LAST_ITEM_CART_REMOVE", value)
    AnalyticsManager.updateSmartechProfile("LAST_ITEM_CART_REMOVE", value)
  }
  
  /**
   * The fixed policy URLs are tested as substrings, in order, so the first match wins; for
   * example, a refund-policy URL with a query string still maps to "refund". Any other URL throws
   * before an event is sent, so callers must pass only these policy links.
   */
  fun trackPolicyClick(url: String) {
    val event = when {
      url.contains("https://id.shopapp.example/return-and-cancellation-policy") -> {
        "return"
      }
      
      url.contains("https://id.shopapp.example/payment-policy") -> {
        "payment"
      }
      
      url.contains("https://id.shopapp.example/refund-policy") -> {
        "refund"
      }
      
      url.contains("https://id.shopapp.example/shipping-policy") -> {
        "shipping"
      }
      
      url.contains("https://id.shopapp.example/terms-and-conditions") -> {
        "terms & conditions"
      }
      
      else -> throw Exception("Invalid policy url")
    }
    
    AnalyticsManager.newEvent().setEventName("policy_click")
        .putString("action_detail", event)
        .sendWithScreenFlag(true)
  }
  
  /**
   * Only the first character is upper-cased, so "cancel order" becomes "Cancel order"; an empty
   * option stays empty.
   */
  fun trackOrderQuery(option: String) {
    AnalyticsManager.newEvent().setEventName("ecommerce_order_queries")
        .putString("action_detail", option.replaceFirstChar { it.uppercaseChar() })
        .sendWithScreenFlag(true)
  }
  
  /**
   * Each of these three screen-view helpers reports a fixed screen title and class name and does
   * not check which screen is showing.
   */
  fun trackAddressManagementView() {
    AnalyticsTracker.trackScreenView("Checkout Step - Address", "AddressManagementActivity")
  }
  
  fun trackPaymentOptionsView() {
    AnalyticsTracker.trackScreenView("Payment Options screen", "TAPPaymentOptionsActivity")
  }
  
  fun trackOrderSummaryView() {
    AnalyticsTracker.trackScreenView("Order Summary", "TAPOrderSummaryActivity")
  }
  
  /**
   * Unlike the cart events, items here is the LineItems object itself, stored as a Parcelable
   * rather than as an array of item bundles, and value is that line's total rather than the
   * order's.
   */
  fun trackBuyNow(order: OrderDetailsResponse, product: LineItems) {
    val bundle = Bundle()
    bundle.putString(KEY_CURRENCY, order.currency)
    bundle.putParcelable(KEY_ITEMS, product)
    bundle.putString(KEY_VALUE, product.total ?: "")
    logEvent(EVENT_BUY_NOW, bundle)
  }
  
  fun trackViewOrderDetail(orderId: String) {
    AnalyticsManager.newEvent()
        .setEventName(EVENT_VIEW_ORDER_DETAIL)
        .putString("action_detail", orderId)
        .send()
  }
  
  fun trackWriteReview(productId: String) {
    AnalyticsManager.newEvent()
        .setEventName(EVENT_WRITE_REVIEW)
        .putString("action_detail", productId)
        .send()
  }
  
  /**
   * Every bundle-based event in this object ends here and is handed to logFirebaseEvent.
   */
  fun logEvent(event: String, bundle: Bundle) {
    AnalyticsManager.logFirebaseEvent(event, bundle)
  }
  
  /**
   * A null list gives an empty result. Each item needs a non-null quantity, or the !! throws
   * NullPointerException. A null or empty sale price becomes 0.0, and "12.50" becomes 12.5.
   */
  fun List<CartItems>?.toItemBundleList(): ArrayList<Bundle> {
    val list = ArrayList<Bundle>()
    this?.forEach {
      val item = Bundle()
      item.putString(KEY_ITEM_ID, it.id.toString())
      item.putString(KEY_ITEM_NAME, it.name)
      item.putInt(KEY_QUANTITY, it.quantity?.value!!)
      if (!TextUtils.isEmpty(it.salePrice))
        item.putDouble(KEY_PRICE, it.salePrice?.toDouble()!!)
      else
        item.putDouble(KEY_PRICE, 0.0)
      
      list.add(item)
    }
    return list
  }
  
  /**
   * Wraps a single item in the same list layout; a null item gives an empty list, so the items key
   * still holds an empty array.
   */
  fun CartItems?.toItemBundles(): ArrayList<Bundle> {
    val list = ArrayList<Bundle>()
    if (this != null) {
      val item = Bundle()
      item.putString(KEY_ITEM_ID, id.toString())
      item.putString(KEY_ITEM_NAME, name)
      item.putInt(KEY_QUANTITY, quantity?.value!!)
      if (!TextUtils.isEmpty(salePrice))
        item.putDouble(KEY_PRICE, salePrice?.toDouble()!!)
      else
        item.putDouble(KEY_PRICE, 0.0)
      
      list.add(item)
    }
    return list
  }
  
  /**
   * Uses the same per-item layout, taken from the response's cartItems; a null response or null
   * cartItems gives an empty list.
   */
  fun CartDataResponse?.toCartItemBundles(): ArrayList<Bundle> {
    val list = ArrayList<Bundle>()
    this?.cartItems?.forEach {
      val item = Bundle()
      item.putString(KEY_ITEM_ID, it.id.toString())
      item.putString(KEY_ITEM_NAME, it.name)
      item.putInt(KEY_QUANTITY, it.quantity?.value!!)
      if (!TextUtils.isEmpty(it.salePrice))
        item.putDouble(KEY_PRICE, it.salePrice?.toDouble()!!)
      else
        item.putDouble(KEY_PRICE, 0.0)
      
      list.add(item)
    }
    return list
  }
}

/*
 * Recognises cart, order-detail and order-history deep links by matching them against string
 * resources, and opens the matching screen through OrderRouter. canHandle applies the same three
 * tests as process but opens nothing, so a change to one pattern must be made in both methods.
 * Navigation happens only when DeepLinkUrlBuilder.canNavigate allows it, yet a recognised link is
 * reported as handled either way.
 */
package app.cart

import android.content.Context
import android.net.Uri
import app.deeplink2.BaseDeepLinkProcessor
import app.deeplink2.UrlUtils
import app.navigation.OrderRouter
import com.velvovan.app.R.string as ResString

class DeepLinkHandler(private val context: Context) : BaseDeepLinkProcessor() {
  
  override fun process(deeplink: String, uriFromIntent: Uri): Boolean {
    super.process(deeplink, uriFromIntent)
    
    // The cart link is matched as a prefix, while both order links are matched as suffixes of the
    // deep link.
    if (deeplink.startsWith(context.getString(ResString.cm_cart_path_prefix))) {
      if (DeepLinkUrlBuilder.canNavigate(context)) {
        OrderRouter.openCart(context)
      }
      return true
    }
    
    if (deeplink.endsWith(context.getString(ResString.cm_order_details_path_prefix))) {
      val map = UrlUtils.getQueryParams(uriFromIntent)
      // Without an order_id query parameter the link is still consumed, but no screen opens.
      if (map.containsKey("order_id")) {
        if (DeepLinkUrlBuilder.canNavigate(context)) {
          OrderRouter.openOrder(context, "${map["order_id"]}")
        }
      }
      return true
    }
    
    if (deeplink.endsWith(context.getString(ResString.cm_order_history_path_prefix))) {
      if (DeepLinkUrlBuilder.canNavigate(context)) {
        OrderRouter.openOrderList(context)
      }
      return true
    }
    
    return false
  }
  
  override fun canHandle(deeplink: String): Boolean {
    if (deeplink.startsWith(context.getString(ResString.cm_cart_path_prefix))) {
      return true
    }
    
    if (deeplink.endsWith(context.getString(ResString.cm_order_details_path_prefix))) {
      return true
    }
    
    if (deeplink.endsWith(context.getString(ResString.cm_order_history_path_prefix))) {
      return true
    }
    
    return false
  }
  
  companion object
}

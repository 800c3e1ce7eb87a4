/*
 * Builds commerce API URLs by joining a store base URL that ends in the current country code, a
 * versioned REST path and the given endpoint, with no separator added before the endpoint.
 */
package app.cart

import android.content.Context
import app.prefs.CountryCodeHelper

object CommerceUrlBuilder {
  
  fun buildV1Url(context: Context, endPoint: String): String {
    return getBaseUrl(context) + "/wp-json/commerce/v1/" + endPoint
  }
  
  fun buildV2Url(context: Context, endPoint: String): String {
    return getBaseUrl(context) + "/wp-json/commerce/v2/" + endPoint
  }
  
  fun getBaseUrl(context: Context): String {
    return "https://store.shopapp.example/" + CountryCodeHelper.getCountryCode(context)
  }
}

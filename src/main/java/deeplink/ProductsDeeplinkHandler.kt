/*
 * Routes product deep links to navigation screens. canHandle accepts any link containing the list
 * or details path string. process then tries, in order, an exact list-path match, then the
 * category, subcategory and details substrings. Each branch fills the targetMetaData object from
 * the URI's path segments before calling ProductNavigator. The result is true when a screen is
 * opened; the subcategory and details branches return false when the URI yields no last segment.
 */
package deeplink

import android.content.Context
import android.net.Uri
import app.deeplink2.BaseDeepLinkProcessor
import app.deeplink2.UrlUtils
import app.log.Logger
import app.navigation.ProductNavigator
import com.dallenia.data.TargetMetaData
import com.velvovan.app.R.string as ResString

class ProductsDeeplinkHandler(private val context: Context) : BaseDeepLinkProcessor() {
    companion object {
        private const val TAG = "ProductsDeeplink"
    }

    override fun canHandle(deeplink: String): Boolean {
        Logger.log(TAG, "Matching Products deeplink :: $deeplink")
        return deeplink.contains(context.getString(ResString.product_list_path))
                || deeplink.contains(context.getString(ResString.product_details_path))
    }

    override fun process(deeplink: String, uriFromIntent: Uri): Boolean {
        Logger.log(TAG, "Executing Products deeplink :: $deeplink")
        // Base processing runs before any branch reads targetMetaData.
        super.process(deeplink, uriFromIntent)
        return when {
            // Only an exact match opens the stage screen without segment data; a longer link that
            // merely contains the list path must match a later branch or it falls through to
            // false, even though canHandle accepted it.
            deeplink == context.getString(ResString.product_list_path) -> {
                ProductNavigator.openStageScreen(
                    context,
                    "deeplink",
                    targetMetaData
                )
                true
            }

            // Because the when takes the first matching branch, a link containing several of these
            // path strings goes to the earliest one; this branch always reports true.
            deeplink.contains(context.getString(ResString.product_category_path)) -> {
                handleProductCategory(context, targetMetaData, uriFromIntent)
                true
            }

            deeplink.contains(context.getString(ResString.product_subcategory_path)) -> {
                handleProductSubcategory(context, targetMetaData, uriFromIntent)
            }

            deeplink.contains(context.getString(ResString.product_details_path)) -> {
                handleProductDetail(context, targetMetaData, uriFromIntent)
            }

            else -> {
                false
            }
        }
    }

    private fun handleProductSubcategory(
        context: Context,
        data: TargetMetaData,
        uriFromIntent: Uri
    ): Boolean {
        // A null segment leaves data untouched and returns false, which process passes on as not
        // handled.
        val productKey = UrlUtils.getLastNonAmpSegment(uriFromIntent)
        if (productKey != null) {
            data.masterProductKey = productKey
            ProductNavigator.openProductList(context, data)
            return true
        }
        return false
    }

    private fun handleProductCategory(
        context: Context,
        data: TargetMetaData,
        uriFromIntent: Uri
    ) {
        // Neither segment is null-checked, so the stage screen opens even when target or
        // targetText ends up null.
        data.target = UrlUtils.getParentSegment(uriFromIntent)
        data.targetText = UrlUtils.getLastNonAmpSegment(uriFromIntent)
        ProductNavigator.openStageScreen(context, "deeplink", data)
    }

    private fun handleProductDetail(
        context: Context,
        data: TargetMetaData,
        uriFromIntent: Uri
    ): Boolean {
        val productKey = UrlUtils.getLastNonAmpSegment(uriFromIntent)
        if (productKey != null) {
            data.masterProductKey = productKey
            // The full link is kept next to the extracted key, for example the whole URI string
            // plus only its last segment.
            data.targetUrl = uriFromIntent.toString()
            ProductNavigator.openProductDetails(context, data)
            return true
        }
        return false
    }
}

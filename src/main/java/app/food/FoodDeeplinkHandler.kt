/*
 * Routes food deep links to food and nutrition screens. canHandle decides whether a link belongs
 * here by comparing it with string-resource prefixes. process then calls the base processor and
 * picks a branch by prefix. Each branch puts the numeric id from the last non-amp URI segment into
 * the inherited targetMetaData and opens the matching screen through FoodAndNutritionNavigator. It
 * returns true when a screen is opened, and also whenever the generic food-path branch is taken.
 */
package app.food

import android.content.Context
import android.net.Uri
import app.deeplink2.BaseDeepLinkProcessor
import app.deeplink2.UrlUtils
import app.log.Logger
import app.navigation.FoodAndNutritionNavigator
import com.velvovan.app.R.string as ResString
import com.dallenia.data.TargetMetaData

class FoodDeeplinkHandler(
    private val context: Context,
): BaseDeepLinkProcessor() {

    companion object {
        private const val TAG = "FoodDeeplink"
    }

    override fun canHandle(deeplink: String): Boolean {
        Logger.d(TAG, "Matching Food deeplink :: $deeplink")
        // The detail prefix must equal the whole link, ignoring case, while the food prefix only
        // has to start it and is case-sensitive.
        return deeplink.startsWith(context.getString(ResString.food_path_prefix)) || deeplink.equals(context.getString(ResString.food_detail_path_prefix), true)
    }

    override fun process(deeplink: String, uriFromIntent: Uri): Boolean {
        Logger.d(TAG, "Executing Food deeplink :: $deeplink")
        super.process(deeplink, uriFromIntent)
        // A when stops at its first true condition, so the category-list and detail prefixes must
        // stay ahead of the plain food-prefix branches; otherwise links that also start with the
        // food prefix would be caught by openFoodDetails.
        when {
            deeplink.startsWith(context.getString(ResString.category_food_list_path_prefix)) -> {
                // A null segment or a non-numeric id such as "abc" skips the return, leaves the
                // when and ends in return false.
                UrlUtils.getLastNonAmpSegment(uriFromIntent)?.let { id ->
                    try {
                        targetMetaData.targetId = id.toInt()
                        FoodAndNutritionNavigator.openFoodItemList(context, targetMetaData, false)
                        return true
                    } catch (e: NumberFormatException) {
                        Logger.e(TAG, "Parsing failed due to Invalid deeplink : $uriFromIntent", e)
                    }
                }
            }
            deeplink.startsWith(context.getString(ResString.food_detail_path_prefix)) -> {
                UrlUtils.getLastNonAmpSegment(uriFromIntent)?.let { id ->
                    try {
                        targetMetaData.targetId = id.toInt()
                        FoodAndNutritionNavigator.openFoodItemDetails(context, targetMetaData, false)
                        return true
                    } catch (e: NumberFormatException) {
                        Logger.e(TAG, "Parsing failed due to Invalid deeplink : $uriFromIntent", e)
                    }
                }
            }
            // An exact, case-insensitive match on the food prefix opens the category list before
            // the prefix branch below can claim it.
            deeplink.equals(context.getString(ResString.food_path_prefix), true) -> {//food category list
                FoodAndNutritionNavigator.openFoodCategories(context, targetMetaData, false)
                return true
            }
            deeplink.startsWith(context.getString(ResString.food_path_prefix), true) -> {//food item details
                // Returns true even when openFoodDetails cannot parse the id and opens nothing.
                openFoodDetails(context, targetMetaData, uriFromIntent)
                return true
            }
        }
        return false
    }

    /**
     * A non-numeric id is logged and nothing opens. A null targetMetaData leaves targetId unset,
     * but openFoodItemDetails is still called with null.
     */
    fun openFoodDetails(context: Context, targetMetaData: TargetMetaData?, deeplink: Uri) {
        UrlUtils.getLastNonAmpSegment(deeplink)?.let { id ->
            try {
                targetMetaData?.targetId = id.toInt()
                FoodAndNutritionNavigator.openFoodItemDetails(context, targetMetaData, false)
            } catch (e: NumberFormatException) {
                Logger.e("DeepLinkHelper", "Parsing failed due to Invalid deeplink : $deeplink", e)
            }
        }
    }
}

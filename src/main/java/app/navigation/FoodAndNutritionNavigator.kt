/*
 * Starts food screens, all through the intent CoreApp gives for 2, so only the extras differ
 * between them: item details set isFromPostDetails true, an item list sets isFoodItemList, and
 * categories send an empty foodItemId. Each launch adds the notification flag and popup options,
 * and openHomeScreen starts 2 above the home screen.
 */
package app.navigation

import android.content.Context
import android.os.Bundle
import com.dallenia.data.TargetMetaData
import core.CoreApp

/**
 * Handles all navigation related to food.
 */
object FoodAndNutritionNavigator {

    @JvmStatic
    fun openFoodItemDetails(context: Context?, data: TargetMetaData?, fromNotification: Boolean) {
        // Nothing opens without a target id; the id is converted to Int and stored under
        // foodItemId as that number's String form.
        if (context == null || data == null || data.targetId == null) return
        val foodItemId = data.targetId!!.toInt()

        val coreApp = context.applicationContext as CoreApp
        val bundle = Bundle()
        bundle.putBoolean("isFromPostDetails", true)
        bundle.putBoolean("KEY_IS_FROM_NOTIFICATIONS", fromNotification)
        bundle.putString("foodItemId", foodItemId.toString())
        // Adds showPopup and the whole data map as popup_parameter only when data.data holds a
        // showPopup key; otherwise the bundle is left unchanged.
        NavigationHelper.putPopupParameters(data, bundle)
        val foodIntent = coreApp.getScreenIntent(2)
        foodIntent.putExtras(bundle)
        context.startActivity(foodIntent)
    }

    @JvmStatic
    fun openFoodItemList(context: Context?, data: TargetMetaData?, fromNotification: Boolean) {
        if (context == null || data == null || data.targetId == null) return
        val foodItemId = data.targetId!!.toInt()

        val coreApp = context.applicationContext as CoreApp
        val bundle = Bundle()
        bundle.putBoolean("isFoodItemList", true)
        bundle.putBoolean("KEY_IS_FROM_NOTIFICATIONS", fromNotification)
        bundle.putString("foodItemId", foodItemId.toString())
        NavigationHelper.putPopupParameters(data, bundle)
        val foodIntent = coreApp.getScreenIntent(2)
        foodIntent.putExtras(bundle)
        context.startActivity(foodIntent)
    }

    @JvmStatic
    fun openFoodCategories(context: Context?, data: TargetMetaData?, fromNotification: Boolean) {
        if (context == null) return
        val coreApp = context.applicationContext as CoreApp
        val bundle = Bundle()
        bundle.putBoolean("isFromPostDetails", false)
        // The empty id together with isFromPostDetails false sets this launch apart from
        // openFoodItemDetails, which sends a real id and true.
        bundle.putString("foodItemId", "")
        bundle.putBoolean("KEY_IS_FROM_NOTIFICATIONS", fromNotification)
        NavigationHelper.putPopupParameters(data, bundle)
        val foodIntent = coreApp.getScreenIntent(2)
        foodIntent.putExtras(bundle)

        context.startActivity(foodIntent)
    }

    @JvmStatic
    fun openHomeScreen(context: Context?) {
        if (context == null) return
        NavigationHelper.startWithHomeScreen(context, 2)
    }
}

/*
 * Routes recipe targets to several screens: the recipes screen (39) and a deep-link screen (64)
 * get popup options only, recipe details (43) are keyed by recipe_id, and the cuisine list (54) is
 * keyed by cuisine_key. Details and cuisine need a target id and open nothing without one, and
 * openHomeScreen starts 39 above the home screen.
 */
package app.navigation

import android.content.Context
import android.os.Bundle
import com.dallenia.data.TargetMetaData
import core.CoreApp

/**
 * Handles all navigation related to recipes.
 */
object RecipeNavigator {

    @JvmStatic
    fun openTargetScreen(context: Context?, data: TargetMetaData?) {
        if (context == null) return
        val coreApp = context.applicationContext as CoreApp
        val bundle = Bundle()
        NavigationHelper.putPopupParameters(data, bundle)
        val recipesIntent = coreApp.getScreenIntent(39)
        recipesIntent.putExtras(bundle)
        context.startActivity(recipesIntent)
    }

    @JvmStatic
    fun openRecipeScreen(context: Context?, data: TargetMetaData?, fromNotification: Boolean) {
        if (context == null || data == null || data.targetId == null) return
        // The id is converted to Int and passed on under recipe_id as its String form, together
        // with the notification flag.
        val foodItemId = data.targetId!!.toInt()
        val coreApp = context.applicationContext as CoreApp
        val bundle = Bundle()
        bundle.putString("recipe_id", foodItemId.toString())
        bundle.putBoolean("KEY_IS_FROM_NOTIFICATIONS", fromNotification)
        NavigationHelper.putPopupParameters(data, bundle)
        val recipeDetailsIntent = coreApp.getScreenIntent(43)
        recipeDetailsIntent.putExtras(bundle)
        context.startActivity(recipeDetailsIntent)
    }

    @JvmStatic
    fun openCuisineScreen(context: Context?, data: TargetMetaData?) {
        // Null data stops here. A null target id is caught by the ?: return on the cuisine_key
        // line, which leaves the method before any intent is made.
        if (context == null || data == null) return
        val coreApp = context.applicationContext as CoreApp
        val bundle = Bundle()
        // cuisine_key carries the target id as a String (without one nothing opens) and
        // cuisine_type the raw target. From this entry, label is always empty and is_from_detail
        // is always false.
        bundle.putString("cuisine_key", data.targetId?.toString() ?: return)
        bundle.putString("cuisine_type", data.target)
        bundle.putString("label", "")
        bundle.putBoolean("is_from_detail", false)
        NavigationHelper.putPopupParameters(data, bundle)
        val cuisineRecipesListIntent = coreApp.getScreenIntent(54)
        cuisineRecipesListIntent.putExtras(bundle)
        context.startActivity(cuisineRecipesListIntent)
    }

    @JvmStatic
    fun openDeepLinkScreen(context: Context?, data: TargetMetaData?) {
        if (context == null) return
        val coreApp = context.applicationContext as CoreApp
        val bundle = Bundle()
        // Always true from this entry; the intent is the one CoreApp gives for 64, separate from
        // the cuisine list's 54.
        bundle.putBoolean("is_from_deeplink", true)
        NavigationHelper.putPopupParameters(data, bundle)
        val cuisineRecipeIntent = coreApp.getScreenIntent(64)
        cuisineRecipeIntent.putExtras(bundle)
        context.startActivity(cuisineRecipeIntent)
    }

    @JvmStatic
    fun openHomeScreen(context: Context?) {
        if (context == null) return
        NavigationHelper.startWithHomeScreen(context, 39)
    }
}

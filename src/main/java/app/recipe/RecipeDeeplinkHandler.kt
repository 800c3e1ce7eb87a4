/*
 * Routes recipe deep links to recipe screens by matching each link against path prefixes read from
 * string resources. canHandle accepts links that start with the recipes or recipe prefix. process
 * then tests the prefixes in a fixed order, fills the inherited targetMetaData and opens the
 * matching screen through RecipeNavigator. The returned flag reports whether a prefix matched, not
 * whether navigation happened.
 */
package app.recipe

import android.content.Context
import android.net.Uri
import app.deeplink2.BaseDeepLinkProcessor
import app.deeplink2.UrlUtils
import app.log.Logger
import app.navigation.RecipeNavigator
import com.dallenia.data.TargetMetaData
import com.velvovan.app.R.string as ResString

class RecipeDeeplinkHandler(private val context: Context) : BaseDeepLinkProcessor() {

    override fun process(deeplink: String, uriFromIntent: Uri): Boolean {
        Logger.debug(TAG, "Executing Recipe deeplink :: $deeplink")
        // The base call runs before any branch reads targetMetaData.
        super.process(deeplink, uriFromIntent)
        var processed = false
        // Each test is startsWith, and the chain stops at the first match. So if one resource
        // prefix were itself a prefix of another, the branch tested earlier would win. The recipes
        // and recipe prefixes are tested last.
        if (deeplink.startsWith(context.getString(ResString.recipe_collection_path_prefix))) {
            openRecipeByTarget(
                context,
                "collection",
                targetMetaData,
                uriFromIntent
            )
            processed = true
        } else if (deeplink.startsWith(context.getString(ResString.recipe_stage_path_prefix))) {
            openRecipeByTarget(
                context,
                "stage",
                targetMetaData,
                uriFromIntent
            )
            processed = true
        } else if (deeplink.startsWith(context.getString(ResString.recipe_cuisines_path_prefix))) {
            processed = true
            RecipeNavigator.openDeepLinkScreen(context, targetMetaData)
        } else if (deeplink.startsWith(context.getString(ResString.recipe_cuisine_path_prefix))) {
            openRecipeByTarget(
                context,
                "cuisine",
                targetMetaData,
                uriFromIntent
            )
            processed = true
        } else if (deeplink.startsWith(context.getString(ResString.recipes_path_prefix))) {
            processed = true
            RecipeNavigator.openTargetScreen(context, targetMetaData)
        } else if (deeplink.startsWith(context.getString(ResString.recipe_path_prefix))) {
            openRecipe(context, targetMetaData, uriFromIntent)
            processed = true
        }
        return processed
    }

    override fun canHandle(deeplink: String): Boolean {
        Logger.debug(TAG, "Matching Recipe deeplink :: $deeplink")
        var isMatched = false
        if (deeplink.startsWith(context.getString(ResString.recipes_path_prefix)) ||
            deeplink.startsWith(context.getString(ResString.recipe_path_prefix))
        ) {
            isMatched = true
        }
        return isMatched
    }

    private fun openRecipeByTarget(
        context: Context,
        target: String?,
        data: TargetMetaData,
        uriFromIntent: Uri
    ): Boolean {
        var processed = false
        // Both the id segment and its parent must be present, though the parent is only checked,
        // never stored. The id must parse as an Int; if it does not, the NumberFormatException is
        // logged and navigation is skipped.
        val targetId = UrlUtils.getLastNonAmpSegment(uriFromIntent)
        val targetName = UrlUtils.getParentSegment(uriFromIntent)
        if (targetId == null || targetName == null) {
            return processed
        }
        try {
            data.targetId = targetId.toInt()
            data.target = target
            RecipeNavigator.openCuisineScreen(context, data)
            processed = true
        } catch (e: NumberFormatException) {
            Logger.error(
                TAG,
                "Parsing failed due to Invalid deeplink : $uriFromIntent",
                e
            )
        }
        return processed
    }

    private fun openRecipe(context: Context, data: TargetMetaData, uriFromIntent: Uri): Boolean {
        var processed = false
        // Only a positive id opens the recipe screen. Zero or a negative value leaves processed
        // false and opens nothing.
        val targetId = UrlUtils.getNumericLastSegment(uriFromIntent)
        if (targetId > 0) {
            processed = true
            data.targetId = targetId
            RecipeNavigator.openRecipeScreen(context, data, false)
        }
        return processed
    }

    companion object {
        private const val TAG = "RecipeDeeplink"
    }
}

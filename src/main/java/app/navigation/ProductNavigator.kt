/*
 * Launches product screens: details (67) and list (66) both take source and master_product_key
 * from the metadata. The stage screen (56) takes its source as a separate argument and reads stage
 * key, category name and stage number from the metadata. Every launch adds popup options, and
 * openHomeScreen starts 56 above the home screen.
 */
package app.navigation

import android.content.Context
import android.os.Bundle
import com.dallenia.data.TargetMetaData
import core.CoreApp

/**
 * Handles all navigation related to product.
 */
object ProductNavigator {

    @JvmStatic
    fun openProductDetails(context: Context?, data: TargetMetaData?) {
        if (context == null) return
        val coreApp = context.applicationContext as CoreApp
        val bundle = Bundle()
        // With null data both strings are stored as null rather than skipped, so the keys are
        // still present in the extras.
        bundle.putString("source", data?.source)
        bundle.putString("master_product_key", data?.masterProductKey)
        NavigationHelper.putPopupParameters(data, bundle)
        val productDetailIntent = coreApp.getScreenIntent(67)
        productDetailIntent.putExtras(bundle)
        context.startActivity(productDetailIntent)
    }

    @JvmStatic
    fun openProductList(context: Context?, data: TargetMetaData?) {
        if (context == null) return
        val coreApp = context.applicationContext as CoreApp
        val bundle = Bundle()
        bundle.putString("source", data?.source)
        bundle.putString("master_product_key", data?.masterProductKey)
        NavigationHelper.putPopupParameters(data, bundle)
        val productSubCategoryIntent = coreApp.getScreenIntent(66)
        productSubCategoryIntent.putExtras(bundle)
        context.startActivity(productSubCategoryIntent)
    }

    @JvmStatic
    fun openStageScreen(context: Context?, source: String?, data: TargetMetaData?) {
        if (context == null) return
        val coreApp = context.applicationContext as CoreApp
        val bundle = Bundle()
        bundle.putString("source", source)
        bundle.putString("stage_key", data?.target)
        bundle.putString("product_category_name_key", data?.targetText)
        // A missing stage number, or null data, is sent as -1; for example, stageNumber 3 gives 3
        // and null gives -1.
        bundle.putInt("stage_number", data?.stageNumber ?: -1)
        NavigationHelper.putPopupParameters(data, bundle)
        val productsLandingIntent = coreApp.getScreenIntent(56)
        productsLandingIntent.putExtras(bundle)
        context.startActivity(productsLandingIntent)
    }

    @JvmStatic
    fun openHomeScreen(context: Context?) {
        if (context == null) return
        NavigationHelper.startWithHomeScreen(context, 56)
    }
}

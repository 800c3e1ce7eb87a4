/*
 * Walks the food guide screens against a StubServer: the category list, one category's foods and a
 * food's details. It also covers deep links to a category and to a food in two path forms, and a
 * food row's permission badges. A plain host activity launches each screen, and its started intent
 * is read through the Robolectric shadow. show() builds the activity named by an intent and waits
 * for the given text. click() taps the clickable row that holds a text.
 */
package com.dallenia.food.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.engine.database.food.model.FoodEntity
import app.engine.database.food.model.FoodPermissionEntity
import app.food.row.FoodItemModel
import app.ids.BR
import app.food.FoodDeeplinkHandler
import app.navigation.FoodAndNutritionNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import testing.findText
import testing.texts
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class FoodScreensTest {
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the host is built only in the tests that use it; it serves as the Context and as
     * the activity whose started intents are read.
     */
    private val host by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    @After
    fun stop() = server.stop()

    /** Starts the screen and waits until it shows the text. */
    @Suppress("UNCHECKED_CAST")
    private fun show(intent: Intent, text: String): Activity {
        // The class comes from the intent's explicit component, so one helper can start any screen
        // the app launched; an intent without a component fails on the double-bang.
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        // Screens load their data asynchronously, so this waits until some text in the window
        // contains the expected text.
        waitFor { texts(activity.window.decorView).any { it.contains(text) } }
        return activity
    }

    private fun click(activity: Activity, text: String) {
        waitFor { findText(activity.window.decorView, text) != null }
        var row: View = findText(activity.window.decorView, text)!!
        // Climbs from the matching text view to the nearest ancestor with a click listener. If no
        // view up to the root has one, the cast of the top parent fails and the test errors.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
    }

    @Test
    fun theFoodGuideListsCategoriesThenACategorysFoodsAndOpensAFood() {
        FoodAndNutritionNavigator.openFoodCategories(host, null, false)
        val food = show(shadowOf(host).nextStartedActivity, "Seafood")
        // The home page lists the categories plus an "All categories" entry.
        assertTrue(texts(food.window.decorView).containsAll(listOf("Fruits", "Dairy", "All categories")))

        // All categories, then back: the home page shows its rows once.
        val intro = food.getString(com.velvovan.app.R.string.food_intro)
        click(food, "All categories")
        // The intro text disappearing shows that the all-categories list replaced the home page.
        waitFor { !texts(food.window.decorView).contains(intro) }
        food.onBackPressed()
        waitFor { texts(food.window.decorView).contains(intro) }
        // After going back, "Seafood" must appear exactly once, so returning does not add the home
        // rows a second time.
        assertEquals(1, texts(food.window.decorView).count { it == "Seafood" })

        click(food, "All categories")
        waitFor { !texts(food.window.decorView).contains(intro) }
        click(food, "Seafood")
        waitFor { texts(food.window.decorView).contains("Raw oysters") }
        // Papaya belongs to category 1 in the category-link test, so its absence shows the list is
        // filtered to Seafood.
        assertFalse(texts(food.window.decorView).contains("Papaya"))

        click(food, "Raw oysters")
        val next = shadowOf(food).nextStartedActivity
        assertEquals(FoodItemDetailsActivity::class.java.name, next.component!!.className)
        // The food id travels as the string "201", and the whole entity travels as the parcelable
        // "food" extra.
        assertEquals("201", next.getStringExtra("foodItemId"))
        val details = show(next, "Raw oysters")
        assertEquals("Raw oysters", next.getParcelableExtra<FoodEntity>("food")!!.name)
        assertTrue(texts(details.window.decorView).containsAll(listOf("Seafood", "Avoid raw shellfish.", "Zinc and iron, but may carry bacteria.")))
    }

    @Test
    fun aCategoryLinkListsOnlyThatCategorysFoods() {
        // process returns true when the path is handled; the screen it starts is then taken from
        // the host.
        assertTrue(FoodDeeplinkHandler(host).process("/food/category/1", Uri.parse("https://example.com/food/category/1")))
        val list = show(shadowOf(host).nextStartedActivity, "Durian")
        assertTrue(texts(list.window.decorView).contains("Papaya"))
        assertFalse(texts(list.window.decorView).contains("Yoghurt"))
    }

    @Test
    fun aFoodsLinkShowsThatFood() {
        assertTrue(FoodDeeplinkHandler(host).process("/food/item/301", Uri.parse("https://example.com/food/item/301")))
        val food = show(shadowOf(host).nextStartedActivity, "Yoghurt")
        assertTrue(texts(food.window.decorView).containsAll(listOf("Dairy", "Pasteurised only.")))
    }

    @Test
    fun aFoodLinkByItsIdShowsThatFood() {
        // The shorter path without "item" resolves to the same food 301.
        assertTrue(FoodDeeplinkHandler(host).process("/food/301", Uri.parse("https://example.com/food/301")))
        show(shadowOf(host).nextStartedActivity, "Yoghurt")
    }

    @Test
    fun aFoodOpenedByIdIsFetchedWithItsPermissions() {
        // Only the id is passed, so the details screen must fetch the food and its permissions
        // itself.
        val details = show(FoodItemDetailsActivity.createIntent(app, "102"), "Durian")
        assertTrue(texts(details.window.decorView).containsAll(listOf("Fruits", "Not before 1 year.", "High in energy, fibre and potassium.")))
    }

    @Test
    fun aFoodWithTwoPermissionsShowsTwoBadges() {
        val permissions = listOf(
            FoodPermissionEntity("pregnant", "Pregnant", "allowed", null, com.velvovan.app.R.drawable.ic_allowed),
            FoodPermissionEntity("baby", "Baby", "cautious", null, com.velvovan.app.R.drawable.ic_cautious)
        )
        val food = FoodEntity(1, 401, "Kiwi", "", null, null, null, null, 1, "Fruits", permissions)
        val row = FoodItemModel(food, "Fruits", null)
        // The FrameLayout gives the layout params a parent to resolve against, and passing false
        // keeps the view detached from it.
        val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(host), row.getLayoutId(), FrameLayout(host), false)

        binding.setVariable(BR.viewModel, row)
        binding.executePendingBindings()

        // The row has three badge slots. With two permissions, slots 0 and 1 get the two drawables
        // and slot 2 stays empty.
        val badges = listOf(com.velvovan.app.R.id.badge_0, com.velvovan.app.R.id.badge_1, com.velvovan.app.R.id.badge_2).map { binding.root.findViewById<ImageView>(it).drawable }
        assertNotNull(badges[0])
        assertNotNull(badges[1])
        assertNull(badges[2])
    }
}

/*
 * Checks the products landing for a stage and the subcategory details screen against the stub
 * server, with a fresh session for each test. Screens come from intents the app builds for a
 * screen id; show() starts one and polls until a given text is on it. The polling loops drain the
 * main looper and sleep between checks, so work posted back from network calls gets to run.
 * bought() reads the server's record directly with the session token, so the check-box test checks
 * server state and not only the screen.
 */
package com.dallenia.products.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import com.dallenia.products.v2.ProductWebViewActivity
import com.dallenia.products.v2.ui.ProductSubCategoryDetailsActivityV2
import core.CoreApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StubServer
import testing.findText
import testing.texts
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ProductsLandingTest {
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)
    private val app = RuntimeEnvironment.getApplication() as CoreApp
    /**
     * Set in signIn and reused by bought() as the bearer token.
     */
    private lateinit var token: String

    @Before
    fun signIn() {
        token = server.newSession(JSONObject().put("email", "parent@example.com"))
        app.setUserToken(token)
    }

    @After
    fun stop() = server.stop()

    /**
     * Up to 100 rounds of idling the main looper and sleeping 50 ms, about five seconds of sleep
     * in all; the failure lists the texts on screen so a miss shows what was there.
     */
    private fun waitFor(activity: Activity, text: String) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (texts(activity.window.decorView).contains(text)) return
            Thread.sleep(50)
        }
        throw AssertionError("no \"$text\" in ${texts(activity.window.decorView)}")
    }

    @Suppress("UNCHECKED_CAST")
    private fun show(intent: Intent, text: String): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { waitFor(it, text) }
    }

    /**
     * Climbs from the text's view to the nearest ancestor with a click listener, because the row
     * takes the click and not its label; a missing text fails the !!, and passing the decor view
     * without a listener fails the cast.
     */
    private fun clickRow(activity: Activity, text: String) {
        var row: View = findText(activity.window.decorView, text)!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
    }

    @Test
    fun theLandingListsTheStagesCategoriesAndTheSelectedOnesSubcategories() {
        // Feeding bottles is a subcategory of the selected category, so its showing marks the load
        // as done.
        val landing = show(app.createIntent(56).putExtra("stage_key", "newborn"), "Feeding bottles")
        val shown = texts(landing.window.decorView)
        assertTrue(shown.containsAll(listOf("Feeding", "Bathing", "Breast pumps")))
        // Maternity wear must not be listed for this stage.
        assertFalse(shown.contains("Maternity wear"))

        // Another category replaces the subcategories with its own.
        clickRow(landing, "Bathing")
        waitFor(landing, "Baby soap")
        assertFalse(texts(landing.window.decorView).contains("Feeding bottles"))

        // A subcategory opens its details; one with a direct-buy link opens the shop's page.
        clickRow(landing, "Baby soap")
        val details = shadowOf(landing).nextStartedActivity
        assertEquals(ProductSubCategoryDetailsActivityV2::class.java.name, details.component!!.className)
        assertEquals("baby_soap", details.getStringExtra("master_product_key"))
        clickRow(landing, "Feeding")
        waitFor(landing, "Breast pumps")
        clickRow(landing, "Breast pumps")
        val shop = shadowOf(landing).nextStartedActivity
        assertEquals(ProductWebViewActivity::class.java.name, shop.component!!.className)
        // The URL comes from the subcategory's direct-buy link in the server data.
        assertEquals("https://shop.example.com/breast-pumps", shop.getStringExtra("url"))
    }

    @Test
    fun aStageWithoutCategoriesShowsTheEmptyState() {
        val landing = Robolectric.buildActivity(ProductsLandingActivity::class.java,
            app.createIntent(56).putExtra("stage_key", "toddler")).setup().get()
        // isShown also requires every ancestor to be visible, so a row in a hidden list does not
        // count.
        fun shown(text: String) = findText(landing.window.decorView, text)?.isShown == true
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shown("No results found")) return@repeat
            Thread.sleep(50)
        }
        assertTrue(shown("No results found"))
        // No category shows beside the empty state.
        assertFalse(shown("Feeding"))
    }

    @Test
    fun turnedOnTheBoughtTabTheProductsTabStillBringsTheProductsBack() {
        val controller = Robolectric.buildActivity(ProductsLandingActivity::class.java,
            app.createIntent(56).putExtra("stage_key", "newborn")).setup()
        waitFor(controller.get(), "Feeding bottles")
        controller.get().findViewById<com.google.android.material.tabs.TabLayout>(com.velvovan.app.R.id.tabs).getTabAt(1)!!.select()
        // Idles so the tab switch is handled before the activity is recreated.
        shadowOf(Looper.getMainLooper()).idle()

        // recreate() destroys the activity and builds a new one from its saved state, so the new
        // one can start on tab 1.
        controller.recreate()
        val landing = controller.get()
        // Going back to tab 0 must load the products again.
        landing.findViewById<com.google.android.material.tabs.TabLayout>(com.velvovan.app.R.id.tabs).getTabAt(0)!!.select()
        waitFor(landing, "Feeding bottles")
    }

    /**
     * Fetches the subcategory detail for key from the stub server with the session token and
     * returns product_info.is_bought; a non-2xx answer makes inputStream throw.
     */
    private fun bought(key: String): Boolean {
        val connection = URL("http://localhost:8080/product/sub_category/detail?master_product_key=$key").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        return JSONObject(connection.inputStream.bufferedReader().readText())
            .getJSONObject("response").getJSONObject("product_info").getBoolean("is_bought")
    }

    @Test
    @Config(qualifiers = "h1200dp") // every row of the details on the screen
    fun aSubcategorysDetailsShowItsProductsAndKeepWhatWasBoughtForTheBoughtTab() {
        val details = show(app.createIntent(66).putExtra("master_product_key", "bottles"), "Glass bottle 240 ml")
        val shown = texts(details.window.decorView)
        assertTrue(shown.containsAll(listOf("Feeding bottles", "4 bottles", "Products (2)", "Anti-colic bottle 150 ml", "How to clean baby bottles")))

        val box = findText(details.window.decorView, "I bought this") as CheckBox
        assertFalse(box.isChecked)
        box.performClick()
        // Polls the server, not the box, so the click must have reached the server.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); if (bought("bottles")) return@repeat; Thread.sleep(50) }
        assertTrue(bought("bottles"))
        // The box stays checked once the server has recorded the purchase.
        assertTrue(box.isChecked)

        // The landing's second tab lists what the parent bought.
        val landing = show(app.createIntent(56).putExtra("stage_key", "newborn"), "Feeding bottles")
        landing.findViewById<com.google.android.material.tabs.TabLayout>(com.velvovan.app.R.id.tabs).getTabAt(1)!!.select()
        waitFor(landing, "Feeding")
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            // Waits until the bought list has replaced the products list: Feeding bottles visible
            // and Bathing gone.
            if (findText(landing.window.decorView, "Feeding bottles")?.isShown == true &&
                findText(landing.window.decorView, "Bathing") == null) return@repeat
            Thread.sleep(50)
        }
        assertTrue(findText(landing.window.decorView, "Feeding bottles")!!.isShown)
        // Only the bought subcategory and its category remain, so neither Breast pumps nor Bathing
        // may show.
        assertTrue(texts(landing.window.decorView).none { it == "Breast pumps" || it == "Bathing" })
    }
}

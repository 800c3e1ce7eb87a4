/*
 * Opens the product details screen against the stub server and checks prices, the cart footer,
 * reviews, likes and the ingredients link, plus one quantity check on a bare row model. Screens
 * are built from the intent the app gives for a screen id, with a product key and a source.
 * cartCount() asks the server for the account's cart through the app's cart repository, so the
 * cart tests check server state after the taps. Tests that add to the cart or like a review first
 * sign in with a fresh session.
 */
package com.dallenia.products.v2.ui

import app.cart2.CartNetworkRepository
import app.cart2.CartRepository
import app.reviews.ProductShortInfoItem
import cartapi.CartEndPointProvider
import com.dallenia.products.ui.FullIngredientsActivity
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2
import core.CoreApp
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import resource.Success
import server.StubServer
import testing.findText
import testing.texts
import testing.views
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class ProductDetailFragmentTest {
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)
    private val app = RuntimeEnvironment.getApplication() as CoreApp

    @After
    fun stop() = server.stop()

    @Test
    @Config(qualifiers = "h2000dp")
    fun aProductsDetailsShowAndAddToCartPutsItInTheAccountsCart() {
        app.setUserToken(server.newSession(JSONObject().put("email", "parent@example.com")))
        val intent = app.createIntent(67)!!.putExtra("master_product_key", "glass_bottle_240").putExtra("source", "test")
        // The activity class is read from the intent's component, so the test builds whichever
        // screen the app maps the id to.
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<android.app.Activity>, intent).setup().get()
        val root = activity.window.decorView
        // The details list shows the product; an in-stock commerce product gets the add/buy footer.
        waitFor { texts(root).contains("Glass bottle 240 ml") && views(root).any { it.id == com.velvovan.app.R.id.add_to_cart_button } }
        // A direct-commerce product shows its sale price, its regular price and the discount.
        assertEquals(true, texts(root).containsAll(listOf("Rp 95,000", "Rp 105,000", "10% off")))
        // The reviews section lists the product's reviews.
        waitFor { texts(root).contains("No smell after months of use.") }

        // first throws if no view has this id; the wait above makes sure the button is there.
        views(root).first { it.id == com.velvovan.app.R.id.add_to_cart_button }.performClick()
        // The shop makes the account's commerce id first, then the server keeps the item in its cart.
        waitFor { runBlocking { cartCount() } > 0 }
        // Exactly one item: one tap adds one line to the cart.
        assertEquals(1, runBlocking { cartCount() })
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun buyNowPutsTheProductInTheCartAndOpensTheCart() {
        app.setUserToken(server.newSession(JSONObject().put("email", "parent@example.com")))
        val activity = details()
        waitFor { views(activity.window.decorView).any { it.id == com.velvovan.app.R.id.buy_now_button } }
        views(activity.window.decorView).first { it.id == com.velvovan.app.R.id.buy_now_button }.performClick()
        // peekNextStartedActivity leaves the intent queued, so the next line can still pop it.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        // Only the components are compared: the opened screen must be the one the app builds for
        // id 74.
        assertEquals(app.createIntent(74)!!.component, shadowOf(activity).nextStartedActivity.component)
        assertEquals(1, runBlocking { cartCount() })
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun anAffiliateProductShowsItsStartingPriceAndItsShopsWhoseButtonOpensTheShopsPage() {
        val intent = app.createIntent(67)!!.putExtra("master_product_key", "anti_colic_150").putExtra("source", "test")
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<android.app.Activity>, intent).setup().get()
        val root = activity.window.decorView
        // No cart price: the shops' block carries the starting price, each shop's button and coupon, and the footer is shop-from.
        waitFor { texts(root).containsAll(listOf("(from Rp 120.000)", "Buy at Baby Shop", "Buy at Marketplace", "BOTTLE10")) }
        assertEquals(true, findText(root, "Shop now")!!.isShown)
        // Maps each id to whether any view has it: there must be no add-to-cart button, but there
        // must be a cart button.
        assertEquals(listOf(false, true), listOf(com.velvovan.app.R.id.add_to_cart_button, com.velvovan.app.R.id.cart_button).map { id -> views(root).any { it.id == id } })
        findText(root, "Buy at Baby Shop")!!.performClick()
        // The shop's button starts an intent whose data is that shop's product page from the
        // server data.
        assertEquals("https://babyshop.example.com/anti-colic-150", shadowOf(activity).nextStartedActivity.data.toString())
    }

    /**
     * Opens the glass bottle's details and waits for one of its reviews, so callers find the
     * review rows loaded.
     */
    private fun details(): android.app.Activity {
        val intent = app.createIntent(67)!!.putExtra("master_product_key", "glass_bottle_240").putExtra("source", "test")
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<android.app.Activity>, intent).setup().get()
        waitFor { findText(activity.window.decorView, "Easy to clean") != null }
        return activity
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun theDetailsShowTheProductsReviewsAndTheirButtonOpensTheReviewsScreen() {
        val activity = details()
        findText(activity.window.decorView, "Write a review")!!.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ProductReviewsActivityV2::class.java.name, intent.component!!.className)
        assertEquals("glass_bottle_240", intent.getStringExtra("master_product_key"))
        // The reviews screen lists the product's reviews under their count.
        val reviews = Robolectric.buildActivity(ProductReviewsActivityV2::class.java, intent).setup().get()
        waitFor { texts(reviews.window.decorView).containsAll(listOf("2 Reviews", "Easy to clean", "Heavy but sturdy")) }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun likingAReviewOnTheProductPageCountsTheLike() {
        app.setUserToken(server.newSession(JSONObject().put("email", "parent@example.com")))
        val activity = details()
        // A review row's first box is its like box; the row then shows the like count one up.
        val like = views(activity.window.decorView).filterIsInstance<android.widget.CheckBox>().first()
        // The like box and its count share a parent row, so the row's texts hold the count.
        val row = like.parent as android.view.View
        assertEquals(true, "2" in texts(row))
        like.performClick()
        // The count goes from 2 to 3 once the like is handled.
        waitFor { "3" in texts(row) }
        assertEquals(true, like.isChecked)
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun seeFullIngredientsOpensTheProductsIngredientsPage() {
        val activity = details()
        // The link is found by its resource string, so the test follows the app's own wording.
        findText(activity.window.decorView, activity.getString(com.velvovan.app.R.string.product_details_full_ingredients))!!.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        // The ingredients page gets the product id, 201 in the stub data, not the product key.
        assertEquals("201", intent.getStringExtra("product_id"))
        val page = Robolectric.buildActivity(FullIngredientsActivity::class.java, intent).setup().get()
        assertEquals("Full ingredients", page.title)
    }

    @Test
    fun theQuantityStepsUpFromOneWhenTheProductSetsNoLimits() {
        // A direct-commerce row with default metadata, which sets neither a minimum nor a maximum.
        val row = ProductShortInfoItem("direct_commerce", ProductDetailsEntityV2.ProductDetail(listImages = null, tapRecommendedData = null, ratingToolTip = null, reviewToolTip = null),
            null, ProductDetailsEntityV2.DynamicAttributesResponse(metaData = ProductDetailsEntityV2.MetaData()), null, null)
        // incrementQuantity takes the clicked view, and a plain view will do.
        row.incrementQuantity(android.view.View(RuntimeEnvironment.getApplication()))
        // The quantity starts at 1, and one step makes it 2.
        assertEquals("2", row.quantity.get())
    }

    /**
     * Builds a cart repository on the app's endpoints and counts the returned items; any failure
     * or missing field counts as 0, which is why callers wait for more than 0 before asserting the
     * exact number.
     */
    private suspend fun cartCount(): Int {
        val cart = CartRepository(CartNetworkRepository(CartEndPointProvider.provide(), RuntimeEnvironment.getApplication())).fetchCartItems()
        return ((cart as? Success)?.data?.data?.cartItems?.size) ?: 0
    }
}

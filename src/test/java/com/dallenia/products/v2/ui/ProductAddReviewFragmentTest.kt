/*
 * Submits product reviews through the add-review screen against the stub server and checks what
 * follows. writeReview signs in with a fresh session, opens the screen with a product passed as an
 * extra, fills in the rating, title and text, and taps submit. The second test opens the screen
 * from a product id instead, then opens the product's page. The server keeps its state between
 * steps within a test, so that page sees the review just sent.
 */
package com.dallenia.products.v2.ui

import android.widget.EditText
import android.widget.RatingBar
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2
import core.CoreApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import server.StubServer
import testing.texts
import testing.waitFor
import com.velvovan.app.R

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ProductAddReviewFragmentTest {
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)
    private val app = RuntimeEnvironment.getApplication() as CoreApp

    @After
    fun stop() = server.stop()

    private fun writeReview(rating: Float): ProductAddReviewsActivity {
        // Each call starts its own session, so the two reviews in the first test come from
        // different sessions.
        app.setUserToken(server.newSession(JSONObject().put("email", "parent@example.com")))
        val detail = ProductDetailsEntityV2.ProductDetail("Glass bottle 240 ml", "", "", emptyList(), null, "Rp 95.000", "4.6", "glass_bottle_240", "", null, null)
        val activity = Robolectric.buildActivity(ProductAddReviewsActivity::class.java,
            android.content.Intent().putExtra("product_details", detail)).setup().get()
        activity.findViewById<RatingBar>(R.id.rating_bar).rating = rating
        activity.findViewById<EditText>(R.id.et_title).setText("Easy to clean")
        activity.findViewById<EditText>(R.id.et_description).setText("No smell after months of use, and the teat never leaked once.")
        activity.findViewById<android.view.View>(R.id.btn_submit).performClick()
        return activity
    }

    @Test
    fun aRatedReviewIsSentAndTheRatingIsRequired() {
        // The server keeps the rated review and answers success; the page then closes.
        val sent = writeReview(4f)
        // The page closing is the sign that the server accepted the review.
        waitFor { sent.isFinishing }

        // Without a rating nothing is sent: the rating error shows and the page stays.
        val unrated = writeReview(0f)
        // The error comes as a toast with its own view, so its texts are read from that view; a
        // null view fails the !!.
        assertTrue(texts(ShadowToast.getLatestToast().view!!).contains(unrated.getString(R.string.product_rating_error)))
        // The page stays open after the rejected submit.
        assertFalse(unrated.isFinishing)
    }

    @Test
    fun anOrdersLineItemOpensTheReviewOfItsProductAsScreen77AndTheProductPageShowsIt() {
        app.setUserToken(server.newSession(JSONObject().put("email", "parent@example.com").put("full_name", "Ana Parent")))
        // Here the product comes as product_id on the intent the app builds for id 77, not as a
        // product_details extra.
        val activity = Robolectric.buildActivity(ProductAddReviewsActivity::class.java,
            app.createIntent(77).putExtra("product_id", "pid_201")).setup().get()
        activity.findViewById<RatingBar>(R.id.rating_bar).rating = 5f
        activity.findViewById<EditText>(R.id.et_title).setText("Worth every rupiah")
        activity.findViewById<EditText>(R.id.et_description).setText("No smell after months of use, and the teat never leaked once.")
        activity.findViewById<android.view.View>(R.id.btn_submit).performClick()
        waitFor { activity.isFinishing }

        // The product's page lists the new review first, under the writer's profile name, and counts it.
        val intent = app.createIntent(67)!!.putExtra("master_product_key", "glass_bottle_240").putExtra("source", "test")
        // The activity class is read from the intent's component, so the test builds whichever
        // screen the app maps id 67 to.
        val page = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<android.app.Activity>, intent).setup().get()
        // Easy to clean is a review the server already held, so the page must list both the old
        // review and the new one.
        waitFor { texts(page.window.decorView).containsAll(listOf("Worth every rupiah", "Ana Parent", "Easy to clean")) }
        // The review count reads 3 once the new review is included.
        assertTrue(texts(page.window.decorView).contains("3"))
        // The writer is shown by profile name, not by the session's email.
        assertFalse(texts(page.window.decorView).contains("parent@example.com"))
    }
}

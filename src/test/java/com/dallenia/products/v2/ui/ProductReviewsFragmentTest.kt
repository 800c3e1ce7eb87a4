/*
 * Drives the product reviews screen under Robolectric against a local stub server. Each test calls
 * reviews(), which signs in, builds the screen from the same intent the product page's start
 * helper makes, and waits until two review titles appear. titles() reads the list back by
 * collecting every view with the title id, in view-tree order. The tests cover the default order
 * and the likes sort, liking and unliking, and a review written from the list that shows up first
 * once sent.
 */
package com.dallenia.products.v2.ui

import android.app.Activity
import android.view.MotionEvent
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2
import com.velvovan.app.R
import core.CoreApp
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
import server.StubServer
import testing.texts
import testing.views
import testing.waitFor

/**
 * titles() only finds rows that exist as views, so the tall screen qualifier gives the list room
 * to create the rows the tests count.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ProductReviewsFragmentTest {
    /**
     * JUnit builds a new instance for each test, so each test starts its own server on port 8080,
     * and stop() frees the port for the next test.
     */
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)
    private val app = RuntimeEnvironment.getApplication() as CoreApp

    @After
    fun stop() = server.stop()

    /** The reviews screen as the product page starts it, once it lists the product's reviews. */
    private fun reviews(): Activity {
        // The session is set on the app before the screen starts, so the screen's requests are
        // made as this signed-in account.
        app.setUserToken(server.newSession(JSONObject().put("email", "parent@example.com")))
        val detail = ProductDetailsEntityV2.ProductDetail("Glass bottle 240 ml", "", "", emptyList(), null, "Rp 95.000", "4.6", "glass_bottle_240", "", null, null)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // start() is called on a throwaway host activity only so that the intent it builds can be
        // taken back with nextStartedActivity. The real screen is then built from that intent,
        // which carries the same extras the product page passes.
        ProductReviewsActivityV2.start(host, "glass_bottle_240", ProductDetailsEntityV2.WriteReview("Write a review", "", ""), detail)
        val activity = Robolectric.buildActivity(ProductReviewsActivityV2::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Two titles mean the reviews request has answered and the list has bound; every test
        // relies on exactly these two stub reviews.
        waitFor { titles(activity).size == 2 }
        return activity
    }

    private fun titles(activity: Activity) =
        views(activity.window.decorView).filter { it.id == R.id.title_text }.map { (it as TextView).text.toString() }

    @Test
    fun theReviewsAreListedNewestFirstAndMostHelpfulSortsThemByLikes() {
        val activity = reviews()
        // In the default order, newest first, "Easy to clean" comes before "Heavy but sturdy".
        assertEquals(listOf("Easy to clean", "Heavy but sturdy"), titles(activity))
        assert(texts(activity.window.decorView).contains("2 Reviews"))

        val spinner = activity.findViewById<AppCompatSpinner>(R.id.spinner)
        // A touch is dispatched before the selection so that the change to position 1 follows a
        // user touch on the spinner.
        spinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        spinner.setSelection(1)
        // Sorting by likes reverses the default order of these two reviews.
        waitFor { titles(activity) == listOf("Heavy but sturdy", "Easy to clean") }
    }

    @Test
    fun aLikeIsCountedForTheAccountAndTakenBack() {
        val activity = reviews()
        // Both lookups take the first match, so the like box and the count switcher belong to the
        // same first review.
        val like = views(activity.window.decorView).first { it.id == R.id.like_check_box }
        val count = views(activity.window.decorView).first { it.id == R.id.like_switcher }
        like.performClick()
        // This review's count starts at 2, so one like gives 3. A TextSwitcher keeps its old text
        // in a second child, so the check on currentView confirms that 3 is the number actually
        // shown.
        waitFor { texts(count).contains("3") && (count as android.widget.TextSwitcher).currentView.let { (it as TextView).text == "3" } }
        like.performClick()
        // A second click takes the like back, and the shown count returns from 3 to 2.
        waitFor { ((count as android.widget.TextSwitcher).currentView as TextView).text == "2" }
    }

    @Test
    fun aReviewWrittenFromTheListIsListedFirstOnceSent() {
        val activity = reviews()
        activity.findViewById<android.view.View>(R.id.btn_write_review).performClick()
        // The write button starts the add-review screen for a result; the recorded intent both
        // builds that screen and later matches the result to its request.
        val started = shadowOf(activity).nextStartedActivityForResult
        val write = Robolectric.buildActivity(ProductAddReviewsActivity::class.java, started.intent).setup().get()
        write.findViewById<RatingBar>(R.id.rating_bar).rating = 4f
        write.findViewById<EditText>(R.id.et_title).setText("Fits the warmer")
        write.findViewById<EditText>(R.id.et_description).setText("Slides into our bottle warmer and keeps milk warm for the night feed.")
        write.findViewById<android.view.View>(R.id.btn_submit).performClick()
        // The add-review screen finishing after submit is the sign that the server accepted the
        // review.
        waitFor { write.isFinishing }

        // The result is delivered by hand because the two activities were built separately;
        // receiveResult matches it to the request through the started intent.
        shadowOf(activity).receiveResult(started.intent, shadowOf(write).resultCode, null)
        waitFor { titles(activity).firstOrNull() == "Fits the warmer" }
        // The list reloads after the result: the new title is first and there are now 3 reviews.
        assertEquals(3, titles(activity).size)
    }
}

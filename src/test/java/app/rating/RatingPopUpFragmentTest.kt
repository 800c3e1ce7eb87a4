/*
 * Checks RatingPopUpFragment as shown by RatingPopUpLauncher. A delayed show that falls due after
 * its screen has stopped still adds the popup without throwing. A rating of 5 starts a view
 * intent, and a rating of 2 asks for feedback by setting an error on the feedback field. The open
 * helper shows the popup at once through onError and idles the main looper so the fragment is
 * added under its tag.
 */
package app.rating

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.fragment.app.FragmentActivity
import com.google.android.material.textfield.TextInputLayout
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RatingPopUpFragmentTest {

    private fun open(): Pair<FragmentActivity, RatingPopUpFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        RatingPopUpLauncher(activity, "test").onError("home")
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.supportFragmentManager.findFragmentByTag("NewRatingPopUpFrag") as RatingPopUpFragment
    }

    @Test
    fun aDelayedPopupDueAfterTheScreenWasLeftDoesNotCrash() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        RatingPopUpLauncher(screen.get(), "app launch count").showDelayed(5000L)
        // The state is saved before the delay ends, which is when a plain fragment commit would
        // throw; the popup still ends up added.
        screen.pause().saveInstanceState(Bundle()).stop()
        // The looper is advanced 5 seconds, matching the 5000 ms delay, so the posted show runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertNotNull(screen.get().supportFragmentManager.findFragmentByTag("NewRatingPopUpFrag"))
    }

    @Test
    fun aHighRatingOpensTheStore() {
        val (activity, popup) = open()
        popup.requireView().findViewById<AppCompatRatingBar>(R.id.rating_bar).rating = 5f
        popup.requireView().findViewById<View>(R.id.btn_submit).performClick()
        // Five stars leads straight to an ACTION_VIEW intent, with no feedback step.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun aLowRatingAsksForFeedbackFirst() {
        val (_, popup) = open()
        popup.requireView().findViewById<AppCompatRatingBar>(R.id.rating_bar).rating = 2f
        popup.requireView().findViewById<View>(R.id.btn_submit).performClick()
        // Two stars keeps the popup open and sets an error on the feedback field instead.
        assertNotNull(popup.requireView().findViewById<TextInputLayout>(R.id.til_feedback).error)
    }
}

package app.rating

import android.content.Intent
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

@RunWith(RobolectricTestRunner::class)
class RatingPopUpFragmentTest {

    private fun open(): Pair<FragmentActivity, RatingPopUpFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        RatingPopUpLauncher(activity, "test").onError("home")
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.supportFragmentManager.findFragmentByTag("NewRatingPopUpFrag") as RatingPopUpFragment
    }

    @Test
    fun aHighRatingOpensTheStore() {
        val (activity, popup) = open()
        popup.requireView().findViewById<AppCompatRatingBar>(R.id.rating_bar).rating = 5f
        popup.requireView().findViewById<View>(R.id.btn_submit).performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun aLowRatingAsksForFeedbackFirst() {
        val (_, popup) = open()
        popup.requireView().findViewById<AppCompatRatingBar>(R.id.rating_bar).rating = 2f
        popup.requireView().findViewById<View>(R.id.btn_submit).performClick()
        assertNotNull(popup.requireView().findViewById<TextInputLayout>(R.id.til_feedback).error)
    }
}

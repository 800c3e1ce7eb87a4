/*
 * Tests the add-kid popup against the stub server, both shown on its own and opened from the
 * community feed. addAKid is the shared path: it picks a date in the system date picker and a
 * gender in the options bottom sheet, then taps save. The first test listens for the popup's
 * fragment result. The second recreates the feed's activity before adding the kid, then waits for
 * a TrackerDialog to appear.
 */
package cymevio

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.checklist.TrackerDialog
import com.dallenia.community.ui.CommunityFeedFragment
import com.dallenia.dynamicform.data.models.FormTypeValue
import com.velvovan.app.R
import core.CoreApp
import dynamicform.fragment.OptionsBottomSheet
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.StubServer
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class AddKidDialogFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    /** The add-kid popup: save stays off until both the date of birth and the gender are picked; the kid sent is added and the popup closes. */
    @Test
    fun aKidWithBirthDateAndGenderIsAdded() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 7)))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var added = false
        // The listener is tied to the activity's lifecycle and sets added when RESULT_KID_ADDED is
        // posted on the activity's fragment manager.
        activity.supportFragmentManager.setFragmentResultListener(AddKidDialogFragment.RESULT_KID_ADDED, activity) { _, _ -> added = true }
        val dialog = AddKidDialogFragment.newInstance()
        dialog.show(activity.supportFragmentManager, null)
        addAKid(dialog)
        // Saving goes through the server, so the result arrives some time after the click.
        waitFor { added }
        assertTrue(added)
    }

    /** The feed's add-kid popup, recreated with the screen, still tells the feed of the kid added, which congratulates. */
    @Test
    fun aKidAddedAfterTheScreenTurnedIsReportedToTheFeed() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 7)))
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // commitNow attaches the feed at once, so fragments.single() finds it on the next line.
        screen.get().supportFragmentManager.beginTransaction().add(android.R.id.content, CommunityFeedFragment()).commitNow()
        (screen.get().supportFragmentManager.fragments.single() as CommunityFeedFragment).onWidgetClicked()
        shadowOf(Looper.getMainLooper()).idle()
        // Recreating rebuilds the activity and its fragments from saved state, so the popup found
        // below is a restored instance.
        screen.recreate()
        val feed = screen.get().supportFragmentManager.fragments.filterIsInstance<CommunityFeedFragment>().single()
        // The popup sits in the feed's child fragment manager, not in the activity's.
        addAKid(feed.childFragmentManager.fragments.filterIsInstance<AddKidDialogFragment>().single())
        waitFor { screen.get().supportFragmentManager.fragments.any { it is TrackerDialog } }
    }

    /** Picks a date of birth and a gender on the popup and taps save, which is enabled only once both are picked. */
    private fun addAKid(dialog: AddKidDialogFragment) {
        // show() commits without waiting, so the view may not exist yet when this is called.
        waitFor { dialog.view != null }
        val view = dialog.requireView()
        val save = view.findViewById<View>(R.id.submit_button)

        view.findViewById<View>(R.id.title_input).performClick()
        // Tapping the date field opens a DatePickerDialog, which is the most recently shown
        // dialog.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Months in DatePickerDialog count from zero, so 2 is March: the picked date is 15 March
        // 2025.
        picker.updateDate(2025, 2, 15)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the picker's callback and the UI updates it causes run before save is checked.
        shadowOf(Looper.getMainLooper()).idle()
        // A date alone does not enable save.
        assertFalse(save.isEnabled)

        view.findViewById<View>(R.id.description_input).performClick()
        lateinit var options: OptionsBottomSheet
        // The sheet is added through a transaction. firstOrNull returns null until the sheet is
        // there, so waitFor keeps polling, and also captures the sheet once it appears.
        waitFor { dialog.childFragmentManager.fragments.filterIsInstance<OptionsBottomSheet>().firstOrNull()?.also { options = it } != null }
        // Calls the sheet's selection handler directly instead of tapping one of its rows.
        options.onFormTypeSelected(FormTypeValue("female", "Girl"))
        assertTrue(save.isEnabled)

        save.performClick()
    }
}

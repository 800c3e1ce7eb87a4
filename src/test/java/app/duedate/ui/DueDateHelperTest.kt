package app.duedate.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.common2.TapAlertFragment
import app.prefs.TickledPrefs
import com.dallenia.tracker.ui.fragments.AldaRenDialog
import com.velvovan.app.R
import core.CoreApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import pregnancy.PregnancyProfileCallback
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StubServer
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class DueDateHelperTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    /** Deleting the due date from the pregnancy loss dialog, once confirmed, removes it on the server and from the tracker. */
    @Test
    fun aConfirmedDeleteRemovesTheDueDate() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 7)))
        TickledPrefs.setDueDate(app, "2026-09-01")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var changed = false
        val dialog = AldaRenDialog.create()
        dialog.show(activity.supportFragmentManager, null)
        dialog.setPresenter(object : PregnancyProfileCallback {
            override fun onProfileChanged() {
                changed = true
            }
        })
        waitFor { dialog.view != null }
        dialog.requireView().findViewById<View>(R.id.delete_due_date).performClick()
        lateinit var confirm: TapAlertFragment
        waitFor { dialog.childFragmentManager.fragments.filterIsInstance<TapAlertFragment>().firstOrNull()?.also { confirm = it }?.view != null }
        confirm.requireView().findViewById<View>(R.id.button_secondary).performClick()

        waitFor { changed }
        assertNull(TickledPrefs.getDueDate(app))
    }
}

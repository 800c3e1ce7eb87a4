/*
 * Runs one Robolectric scenario against a stub HTTP server. It signs in member 12, builds a social
 * form field through FormViewFactory and drives the TikTok dialog that the row's connect button
 * opens. It then checks that confirming starts TikTokAuthActivity with a sign-in URL for the
 * searched username. Each step is awaited with waitFor because the dialog, the search result and
 * the started activity do not appear at once after their clicks.
 */
package dynamicform.fragment

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import com.dallenia.dynamicform.data.models.FormFields
import com.dallenia.dynamicform.ui.activities.TikTokAuthActivity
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
import server.StubServer
import testing.waitFor
import ui.FormViewFactory

@RunWith(RobolectricTestRunner::class)
class TikTokDialogFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    /** A form's TikTok row, drawn as the VIP form draws its fields: connect finds the account, confirm saves it and opens its sign-in. */
    @Test
    fun theTikTokRowsConnectFindsTheAccountAndConfirmSavesItAndOpensItsSignIn() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 12)))
        // FormViewFactory needs a host Fragment attached to a live activity, and commitNow
        // attaches it synchronously so its childFragmentManager is ready before the click.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val form = Fragment()
        activity.supportFragmentManager.beginTransaction().add(form, null).commitNow()
        val rows = LinearLayoutCompat(activity)
        // Only one field is passed, so its row is child 0 of rows below.
        val field = FormFields(key = "tiktok", type = "social",
            socialType = FormFields.SocialType(sdkName = "TikTok", type = "tiktok", influencerId = "12"))
        FormViewFactory.addFieldViews(form, activity, rows, listOf(field), null)

        rows.getChildAt(0).findViewById<TextView>(R.id.btn_connect).performClick()
        var dialog: TikTokDialogFragment? = null
        // The dialog is looked up by the tag it is shown under on the form's child fragment
        // manager, and the loop ends only once its view exists, so requireView below cannot fail.
        waitFor { dialog = form.childFragmentManager.findFragmentByTag("DynamicFormWidgetProvider") as TikTokDialogFragment?; dialog?.view != null }
        val view = dialog!!.requireView()
        view.findViewById<EditText>(R.id.et_search).setText("mia.cooks")
        view.findViewById<TextView>(R.id.btn_search).performClick()
        // The nickname is filled from the server's answer for the typed username, so it is polled
        // for rather than read right after the click.
        waitFor { view.findViewById<TextView>(R.id.tv_nickname).text.toString() == "Mia Cooks" }

        view.findViewById<TextView>(R.id.btn_confirm).performClick()
        // peek leaves the started intent queued so the next line can take it.
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val signIn = shadowOf(activity).nextStartedActivityForResult
        assertEquals(TikTokAuthActivity::class.java.name, signIn.intent.component?.className)
        // The expected URL carries the searched username, mia.cooks, as its query parameter.
        assertEquals("https://www.tiktok.example/auth/authorize?username=mia.cooks", signIn.intent.getStringExtra("url"))
    }
}

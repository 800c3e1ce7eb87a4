package app.checklist

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import app.common2.DeepLinkRouter
import com.dallenia.data.TargetMetaData
import com.google.android.material.textfield.TextInputLayout
import com.dallenia.trackerx.ui.activities.ShareExperienceActivity
import com.velvovan.app.R
import core.CoreApp
import java.io.File
import java.nio.file.Files
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
class ShareExperienceFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    /** The healing mode's feedback screen, opened by the leave_healing_mode link on the form it names, once the form has loaded. */
    private fun open(): Pair<Activity, ShareExperienceFragment> {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 7)))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeepLinkRouter.navigate(host, "leave_healing_mode", TargetMetaData(targetUrl = "healing/feedback/form"), false)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(ShareExperienceActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(ShareExperienceActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ShareExperienceFragment>().first()
        waitFor { fragment.binding!!.formContainer.childCount > 0 }
        return activity to fragment
    }

    /** The experience and a picked photo are sent: the photo is uploaded first, then the form is accepted and the screen closes. */
    @Test
    fun sharingTheExperienceUploadsThePhotoAndReachesTheServer() {
        val (activity, fragment) = open()
        fragment.binding!!.formContainer.getChildAt(1).findViewById<EditText>(R.id.et_input).setText("It helped me a lot")
        val photo = File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        fragment.onActivityResult(1000, Activity.RESULT_OK, Intent().putExtra("path", photo.absolutePath))
        fragment.validateAndSubmit()
        waitFor { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    /** A picked photo whose file name has no extension is uploaded all the same, and the form is accepted. */
    @Test
    fun aPhotoWithoutAnExtensionIsSentToo() {
        val (activity, fragment) = open()
        fragment.binding!!.formContainer.getChildAt(1).findViewById<EditText>(R.id.et_input).setText("It helped me a lot")
        val photo = File(Files.createTempDirectory("photos").toFile(), "photo").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        fragment.onActivityResult(1000, Activity.RESULT_OK, Intent().putExtra("path", photo.absolutePath))
        fragment.validateAndSubmit()
        waitFor { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    /** A required answer left empty is marked on its row and the form is not sent, so the screen stays. */
    @Test
    fun anEmptyRequiredAnswerIsMarkedAndRefused() {
        val (activity, fragment) = open()
        fragment.validateAndSubmit()
        shadowOf(Looper.getMainLooper()).idle()

        val row = fragment.binding!!.formContainer.getChildAt(1)
        assertEquals("Please tell us about your experience", row.findViewById<TextInputLayout>(R.id.til_input).error)
        assertNull(ShadowDialog.getLatestDialog())
        assertFalse(activity.isFinishing)
    }
}

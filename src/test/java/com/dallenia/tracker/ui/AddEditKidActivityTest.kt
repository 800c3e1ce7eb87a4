/*
 * Runs the add/edit kid screen under Robolectric against a stub server started on port 8080. A
 * session token set on the app picks the account. open builds the activity and waits for the
 * server-driven form. add fills that form's rows by position and submits through the fragment.
 * Each test then reads a field error, the activity's result, or the values shown when the kid is
 * reopened in edit mode.
 */
package com.dallenia.tracker.ui

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.aldaren.AddEditKidFragment
import com.dallenia.privario.activity.PrivaRioActivity
import com.google.android.material.textfield.TextInputLayout
import com.velvovan.app.R
import core.CoreApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import testing.addAnImageToTheMediaStore
import testing.pickTheFirstImage
import testing.waitFor
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AddEditKidActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A field initializer, so JUnit's fresh instance per test gives each test a newly loaded
     * server, and the After method frees the port again.
     */
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    /** The add/edit kid screen (31) for a kid id (0 adds), once the server's form is drawn. */
    private fun open(kidId: Int): Pair<AddEditKidActivity, ViewGroup> {
        val activity = Robolectric.buildActivity(AddEditKidActivity::class.java,
            AddEditKidActivity.newIntent(app, kidId, true, "test")).setup().get()
        lateinit var rows: ViewGroup
        // Polls until the fragment exists and its container holds more than one child, so callers
        // can read rows by index; rows is assigned inside the check because reading a lateinit
        // before that would throw.
        waitFor {
            val fragment = activity.supportFragmentManager.fragments.filterIsInstance<AddEditKidFragment>().firstOrNull()
            fragment?.view?.findViewById<ViewGroup>(R.id.lyt_container)?.takeIf { it.childCount > 1 }?.also { rows = it } != null
        }
        return activity to rows
    }

    /** The add form of account [account], sent with [name], the date of birth and gender picked. */
    private fun add(account: Int, name: String): Pair<AddEditKidActivity, ViewGroup> {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", account)))
        // Kid id 0 opens the add form, where the name sits at row 1, the date of birth at row 2
        // and the gender at row 3.
        val (activity, rows) = open(0)
        rows.getChildAt(1).findViewById<EditText>(R.id.et_input).setText(name)
        rows.getChildAt(2).tag = "2025-01-03" // the date picker's pick
        rows.getChildAt(3).tag = "female" // the gender sheet's pick
        activity.supportFragmentManager.fragments.filterIsInstance<AddEditKidFragment>().first().submitForm()
        return activity to rows
    }

    @Test
    fun aKidWithNoNameIsRefusedWithItsMessage() {
        val (activity, rows) = add(6, "")
        // Drains the main looper so the validation error raised by submitForm is on the layout
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Please enter your baby's name", rows.getChildAt(1).findViewById<TextInputLayout>(R.id.til_input).error)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aKidAddedThroughTheFormComesBackInItsEditForm() {
        val (activity, _) = add(7, "Mia")
        // The save goes through the stub server, so the test waits for the activity to finish
        // rather than asserting right after submitting.
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        // Every test starts with a fresh server, so the first kid added is reopened with id 1.
        val (_, editRows) = open(1)
        assertEquals("Mia", editRows.getChildAt(1).findViewById<EditText>(R.id.et_input).text.toString())
    }

    @Test
    fun deletingTheKidClosesTheScreenWithTheDeletedFlag() {
        val (adding, _) = add(8, "Mia")
        waitFor { adding.isFinishing }

        val (activity, _) = open(1)
        // Calls the delete callback directly, with the bundle keyed by kid_id it reads.
        activity.onDeleteBaby(Bundle().apply { putInt("kid_id", 1) })
        waitFor { activity.isFinishing }
        // getBooleanExtra defaults to false here, so the assertion passes only when the screen put
        // kb as true.
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("kb", false))
    }

    @Test
    fun aKidsNameChangedInItsEditFormIsSaved() {
        val (adding, _) = add(9, "Mia")
        waitFor { adding.isFinishing }

        val (editing, editRows) = open(1)
        editRows.getChildAt(1).findViewById<EditText>(R.id.et_input).setText("Mila")
        editing.supportFragmentManager.fragments.filterIsInstance<AddEditKidFragment>().first().submitForm()
        waitFor { editing.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(editing).resultCode)
        // A third activity reopens kid 1, so the name is read back from the server and not from
        // the form that typed it.
        assertEquals("Mila", open(1).second.getChildAt(1).findViewById<EditText>(R.id.et_input).text.toString())
    }

    /** The form's photo row opens the photo picker (screen 22), and the image picked there is the one the row shows. */
    @Test
    fun aPhotoPickedForTheKidIsShownOnTheForm() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 10)))
        addAnImageToTheMediaStore()
        val (activity, rows) = open(0)
        // The photo row has no fixed index, so it is found as the first row holding img_baby;
        // first throws if no row does.
        val photoRow = (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.findViewById<View>(R.id.img_baby) != null }
        photoRow.performClick()
        val opened = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(PrivaRioActivity::class.java.name, opened.component?.className)

        val picker = pickTheFirstImage(opened)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val path = shadowOf(picker).resultIntent.getStringExtra("path")!!
        assertTrue(File(path).length() > 0)
        // The picker's result is handed back to the form by hand, and only then is the row's tag
        // compared with the picked path.
        shadowOf(activity).receiveResult(opened, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertEquals(path, photoRow.findViewById<View>(R.id.img_baby).tag)
    }
}

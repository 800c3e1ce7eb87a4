/*
 * Checks that MedicineActivity shows a medicine fetched from the StubServer on port 8080, and that
 * a medicine link whose path names the medicine starts that activity. start is called from a plain
 * activity, and the intent it fires is replayed into a new MedicineActivity.
 */
package com.dallenia.medicines.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.medicine.MedicineDeeplinkHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import testing.findText
import testing.texts
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class MedicineActivityTest {
    /**
     * The server starts as each test instance is created, since JUnit builds one instance per test
     * method, and stop() shuts it after each test.
     */
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    @Test
    fun openingAMedicineByIdShowsItsName() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        MedicineActivity.start(caller, true, 7, null)
        // start launches through the caller, so the intent is read from the caller's shadow
        // instead of a real launch.
        val intent: Intent = shadowOf(caller).nextStartedActivity
        val activity = Robolectric.buildActivity(MedicineActivity::class.java, intent).setup().get()
        val content = activity.findViewById<View>(android.R.id.content)
        waitFor { findText(content, "Paracetamol") != null }
        assertTrue(texts(content).contains("Eases pain and lowers fever."))
    }

    @Test
    fun aMedicineLinkNamedInPlaceOfAnIdOpensTheMedicines() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val link = Uri.parse("https://example.com/medicines/fever/paracetamol")
        // process must report the link as handled, and its launch is then recorded on the caller.
        assertTrue(MedicineDeeplinkHandler(caller).process(link.path!!, link))
        assertEquals(MedicineActivity::class.java.name, shadowOf(caller).nextStartedActivity.component?.className)
    }
}

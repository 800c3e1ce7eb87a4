/*
 * Checks the feedback sheet for a search result against the stub server. Text is sent and the
 * sheet closes, while empty text is not sent and the sheet stays. Success is recorded in a
 * one-element array that the listener sets and open returns alongside the sheet.
 */
package com.dallenia.community.ui

import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.dallenia.community.data.dtos.search.SearchResultFeedback
import com.velvovan.app.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class FeedbackBottomSheetTest {
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    private fun open(): Pair<FeedbackBottomSheet, BooleanArray> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sent = BooleanArray(1)
        val sheet = FeedbackBottomSheet.newInstance(SearchResultFeedback(id = "41"), null)
        sheet.setListener(object : FeedbackBottomSheet.SuccessListener {
            override fun onSuccess() {
                sent[0] = true
            }
        })
        sheet.show(activity.supportFragmentManager, "feedback")
        shadowOf(Looper.getMainLooper()).idle()
        return sheet to sent
    }

    private fun submit(sheet: FeedbackBottomSheet, text: String, sent: BooleanArray) {
        // A dialog sheet's views live in its dialog window, so they are found from that window's
        // decor view.
        val root = sheet.dialog!!.window!!.decorView
        root.findViewById<EditText>(R.id.input_text).setText(text)
        root.findViewById<android.view.View>(R.id.submit_button).performClick()
        // Runs sixty rounds of idling the main looper, sleeping 50 ms in each round while no
        // success has arrived, which gives the server reply about three seconds. For empty text
        // all sixty sleeps run before the asserts.
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!sent[0]) Thread.sleep(50)
        }
    }

    @Test
    fun feedbackOnASearchIsSentAndClosesTheSheet() {
        val (sheet, sent) = open()
        submit(sheet, "No topic on twins", sent)
        assertTrue(sent[0])
        assertFalse(sheet.isAdded)
    }

    @Test
    fun emptyFeedbackIsNotSent() {
        val (sheet, sent) = open()
        submit(sheet, "", sent)
        assertFalse(sent[0])
        assertTrue(sheet.isAdded)
    }
}

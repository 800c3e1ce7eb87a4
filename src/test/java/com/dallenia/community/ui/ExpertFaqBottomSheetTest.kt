/*
 * Shows the expert FAQ sheet in a bare FragmentActivity. It checks that a tap on the top bar title
 * starts WebViewActivity with the FAQ web-view path in the url extra and the FAQs label as the
 * title extra.
 */
package com.dallenia.community.ui

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dallenia.utils.activity.WebViewActivity
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExpertFaqBottomSheetTest {

    @Test
    fun tappingTheFaqOpensTheExpertQnaFaqPage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = ExpertFaqBottomSheet.newInstance()
        sheet.show(activity.supportFragmentManager, "faq")
        shadowOf(Looper.getMainLooper()).idle()

        sheet.requireView().findViewById<View>(R.id.top_bar_title).performClick()
        // The started intent is read from the activity's shadow, so nothing is actually launched;
        // only the intent's target and extras are checked.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component!!.className)
        assertTrue(opened.getStringExtra("url")!!.contains("expert_qna/faq/web-view?"))
        assertEquals(activity.getString(R.string.lbl_faqs), opened.getStringExtra("title"))
    }
}

/*
 * Opens products screens from the intents the app builds for a screen id, taps the menu's help
 * item and checks which help sheet appears. open() returns only after a known text shows, so the
 * menu acts on a loaded screen. sheet() then polls for the sheet among the child fragments of the
 * screen's fragments.
 */
package com.dallenia.products.ui

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.base3.AppShareExperienceBottomSheet
import com.dallenia.utils.activity.WebViewActivity
import com.velvovan.app.R
import core.CoreApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StubServer
import testing.findText
import testing.texts
import testing.waitFor

/** The products screens' help menu sheets, opened from the menu as the screens open them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ProductSheetsTest {
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)
    private val app = RuntimeEnvironment.getApplication() as CoreApp

    @After
    fun stop() = server.stop()

    @Suppress("UNCHECKED_CAST")
    private fun open(id: Int, key: String, shown: String): AppCompatActivity {
        val intent = app.createIntent(id)!!.putExtra("master_product_key", key).putExtra("source", "test")
        // The activity class is read from the intent's component, so the test builds whichever
        // screen the app maps the id to.
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<AppCompatActivity>, intent).setup().get()
        waitFor { findText(activity.window.decorView, shown) != null }
        return activity
    }

    /** The sheet shown on the screen's fragment, once its view is up. */
    private inline fun <reified T : DialogFragment> sheet(activity: AppCompatActivity): T {
        var found: T? = null
        waitFor {
            // Sheets are searched one level down, among the activity's fragments' child fragments;
            // a non-null view is required so callers can use requireView without it throwing.
            found = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<T>().firstOrNull { it.view != null }
            found != null
        }
        return found!!
    }

    @Test
    fun aSubcategorysHelpTellsHowItsProductsArePicked() {
        val activity = open(66, "baby_soap", "Oat milk soap")
        shadowOf(activity).clickMenuItem(R.id.mHelp)
        // The about sheet's only text must be the about string.
        assertEquals(listOf(activity.getString(R.string.products_about)), texts(sheet<AboutProductBottomSheet>(activity).requireView()))
    }

    @Test
    fun aProductsHelpOpensTheProductFaqsOrTheShareExperiencePrompt() {
        val activity = open(67, "glass_bottle_240", "Glass bottle 240 ml")
        shadowOf(activity).clickMenuItem(R.id.mHelp)
        sheet<ProductsHelpBottomSheet>(activity).requireView().findViewById<android.view.View>(R.id.faq_button).performClick()
        val faqs = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, faqs.component!!.className)
        // The FAQ page opens in the in-app web view, with a URL holding the product FAQ path.
        assertTrue(faqs.getStringExtra("url")!!.contains("product/faq/web-view"))

        // Help is opened again to reach the share button.
        shadowOf(activity).clickMenuItem(R.id.mHelp)
        sheet<ProductsHelpBottomSheet>(activity).requireView().findViewById<android.view.View>(R.id.share_button).performClick()
        // Called only for its wait: the test passes once the share-experience sheet's view is up.
        sheet<AppShareExperienceBottomSheet>(activity)
    }
}

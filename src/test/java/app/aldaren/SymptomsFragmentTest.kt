package app.aldaren

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingUtil
import app.binding2.SymptomItemBinding
import com.velvovan.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class SymptomsFragmentTest {
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    private fun open(key: String): View {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, SymptomsFragment.newInstance(key)).commitNow()
        val view = activity.supportFragmentManager.fragments[0].requireView()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (view.findViewById<View>(R.id.progress).visibility == View.GONE) return view
            Thread.sleep(50)
        }
        throw AssertionError("still loading")
    }

    private fun texts(view: View): List<String> = if (view is TextView) listOf(view.text.toString())
    else (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } } ?: emptyList()

    @Test
    fun theSymptomsOfTheKeyAreListedAndARowOpensOnATap() {
        val view = open("sleep")
        val rows = view.findViewById<LinearLayoutCompat>(R.id.container)
        assertEquals(1, rows.childCount)
        assertTrue(texts(rows).containsAll(listOf("Sleep", "Trouble falling asleep", "Waking up often")))
        val list = rows.getChildAt(0).findViewById<View>(R.id.symptom_list_container)
        val before = list.visibility
        DataBindingUtil.getBinding<SymptomItemBinding>(rows.getChildAt(0))!!.symptomContainer.performClick()
        assertTrue(list.visibility != before)
    }

    @Test
    fun anUnknownKeyShowsTheErrorState() {
        val view = open("mood")
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.errorLayout).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.nestedScroll).visibility)
    }
}

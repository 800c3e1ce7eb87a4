/*
 * Checks what a job card bound through ObservableListAdapter shows and where its taps go,
 * depending on the published flag given to JobPresenter. card() builds the same job each time,
 * binds it into a fresh adapter and view holder, and returns the bound root view. The listener
 * records each callback as a string in opened, so the last assertion checks both the order and the
 * arguments of the calls.
 */
package app.interactions

import adapter.ObservableListAdapter
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableArrayList
import com.bumptech.glide.Glide
import com.dallenia.vip.members.data.models.CtaDetails
import com.dallenia.vip.members.data.models.VIPJob
import com.velvovan.app.R
import listeners.JobClickListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.texts

@RunWith(RobolectricTestRunner::class)
class JobPresenterTest {
    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * Shared by both cards in the test, so entries build up in tap order.
     */
    private val opened = ArrayList<String>()
    private val listener = object : JobClickListener {
        override fun openJobDetail(id: String, category: String?) { opened.add("detail $id $category") }
        override fun onJobAction(id: String, category: String?, previewLink: String?) { opened.add("action $id $category $previewLink") }
    }

    private fun card(published: Boolean): View {
        // jobName carries leading and trailing spaces, yet the text check below expects "Weaning
        // diary" without them.
        val job = VIPJob(id = "31", jobName = "  Weaning diary ", category = "Blog", application_status_data = null,
            previewLink = "https://vip.brand.example/preview/31", ctaDetails = CtaDetails("Write now", ""))
        val adapter = ObservableListAdapter(ObservableArrayList<JobPresenter>().apply {
            add(JobPresenter(job, Glide.with(host), listener, published))
        })
        // The parent is wrapped in the app theme so themed attributes in the card layout resolve;
        // getItemViewType(0) selects the layout for the one item.
        val holder = adapter.onCreateViewHolder(FrameLayout(ContextThemeWrapper(host, R.style.AppTheme)), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        return holder.binding.root
    }

    @Test
    fun anOpenJobsCardOpensItsDetailsAndAPublishedOnesCardItsPreview() {
        // With published false the share button is hidden, and a tap on details should call
        // openJobDetail with id 31 and category Blog.
        val open = card(false)
        assertTrue(texts(open).containsAll(listOf("Weaning diary", "Blog", "Write now")))
        assertEquals(View.GONE, open.findViewById<View>(R.id.btn_share).visibility)
        open.findViewById<View>(R.id.btn_details).performClick()

        // With published true, details is hidden and share is shown, and a tap on apply_layout
        // should reach onJobAction with the preview link.
        val published = card(true)
        assertEquals(View.GONE, published.findViewById<View>(R.id.btn_details).visibility)
        assertEquals(View.VISIBLE, published.findViewById<View>(R.id.btn_share).visibility)
        published.findViewById<View>(R.id.apply_layout).performClick()
        // Exactly two entries in this order show that each tap produced one callback with the
        // job's id, category and, for the action, its preview link.
        assertEquals(listOf("detail 31 Blog", "action 31 Blog https://vip.brand.example/preview/31"), opened)
    }
}

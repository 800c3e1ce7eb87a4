/*
 * Inflates the contest list row, binds a ContestItem to it and checks the participate button in
 * several states. A running contest not yet joined shows an activated "Participate" button and the
 * start date. Once joined, the label is "Participated" and the button is not activated. An expired
 * contest hides the button while buttonText still reads "Expired". With showParticipate false the
 * button reads "See all winners", and a click passes false to the listener.
 */
package app.contest.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import android.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import app.ids.BR
import app.selection.SelectionListener
import com.bumptech.glide.Glide
import com.dallenia.contest.data.ContestModel
import com.google.android.material.button.MaterialButton
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContestItemTest {
    /**
     * The app theme is applied so the Material views in the row have the theme attributes they
     * read.
     */
    private val context: Context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /**
     * Each call inflates a fresh row; setVariable returns true only if the layout declares the
     * item variable.
     */
    private fun bind(item: ContestItem): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context), R.layout.row_contest_list, null, false
        )
        assertTrue(binding.setVariable(BR.item, item))
        return binding.root
    }

    /**
     * participated and expired are given as 0 or 1 flags, and Glide is created from the same
     * themed context.
     */
    private fun item(participated: Int, expired: Int, showParticipate: Boolean = true) = ContestItem(
        context, ContestModel(title = "Draw", startDate = "1 May", isParticipated = participated, isExpired = expired),
        Glide.with(context), showParticipate
    )

    @Test
    fun runningContestRowShowsParticipationAndDates() {
        val open = bind(item(participated = 0, expired = 0))
        val button = open.findViewById<MaterialButton>(R.id.btn_participate)
        assertEquals("Participate", button.text.toString())
        assertTrue(button.isActivated)
        // The dates text is the start date label followed by startDate.
        assertEquals("Start date: 1 May", open.findViewById<android.widget.TextView>(R.id.txt_dates).text.toString())

        val done = bind(item(participated = 1, expired = 0)).findViewById<MaterialButton>(R.id.btn_participate)
        assertEquals("Participated", done.text.toString())
        assertFalse(done.isActivated)
    }

    @Test
    fun expiredContestHidesItsButton() {
        val row = item(participated = 0, expired = 1)
        val button = bind(row).findViewById<MaterialButton>(R.id.btn_participate)
        assertEquals(View.GONE, button.visibility)
        assertEquals("Expired", row.buttonText.get())
    }

    @Test
    fun winnersRowTellsTheListenerItIsNotParticipateMode() {
        val row = item(participated = 0, expired = 1, showParticipate = false)
        var got: Boolean? = null
        row.listener = object : SelectionListener {
            override fun onSelectionChanged(item: ContestItem?, isSelected: Boolean) { got = isSelected }
        }
        val button = bind(row).findViewById<MaterialButton>(R.id.btn_participate)
        assertEquals("See all winners", button.text.toString())
        button.performClick()
        // got stays null unless the click reaches the listener, so false proves the call was made
        // with isSelected false.
        assertEquals(false, got)
    }
}

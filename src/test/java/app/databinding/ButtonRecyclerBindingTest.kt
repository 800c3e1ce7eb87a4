/*
 * Inflates the tracker checklist card layout under Robolectric, binds a CheckListCardViewModel
 * holding five items, and checks the list adapter and the button that the binding exposes. The
 * first test expects three rows before the button is clicked and five after. The second binds the
 * same model twice before clicking, so the count of five also shows that a second bind does not
 * add the items again. Each test builds its own context, binding and model, so the tests share no
 * state.
 */
package app.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.ids.BR
import app.tracker.cards.CheckListCardViewModel
import com.dallenia.checklist.data.models.CheckListItem
import com.google.android.material.R as MaterialR
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ButtonRecyclerBindingTest {

    /** The tracker's checklist card lists three items; "view more" brings in the rest. */
    @Test
    fun theChecklistCardShowsThreeItemsUntilViewMore() {
        val items = ArrayList((1..5).map { CheckListItem(itemId = it, value = "Item $it") })
        // The layout is inflated through this Material Components theme wrapper rather than the
        // bare application, so any Material widgets in it find the theme attributes they look up
        // when inflated.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), MaterialR.style.Theme_MaterialComponents_Light)
        val binding: ButtonRecyclerBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.row_tracker_card_checklist, null, false)
        binding.setVariable(BR.viewModel, CheckListCardViewModel(items, null, null))
        // executePendingBindings applies the view model at once, because data binding otherwise
        // defers it to the next frame and the adapter would still be empty when its count is read.
        binding.executePendingBindings()

        assertEquals(3, binding.recyclerView.adapter!!.itemCount)
        assertEquals(View.VISIBLE, binding.button.visibility)
        binding.button.performClick()
        assertEquals(5, binding.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun aRebindOfTheChecklistCardKeepsEachItemOnce() {
        val items = ArrayList((1..5).map { CheckListItem(itemId = it, value = "Item $it") })
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), MaterialR.style.Theme_MaterialComponents_Light)
        val binding: ButtonRecyclerBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.row_tracker_card_checklist, null, false)
        val card = CheckListCardViewModel(items, null, null)
        // Binding twice in a row is the case under test: if the second pass appended the five
        // items again, the count after the click would be ten instead of five.
        repeat(2) {
            binding.setVariable(BR.viewModel, card)
            binding.executePendingBindings()
        }

        binding.button.performClick()
        assertEquals(5, binding.recyclerView.adapter!!.itemCount)
    }
}

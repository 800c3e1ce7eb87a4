/*
 * Inflates the kick counter card layout with a Material Components theme and binds a
 * TelbeDexViewModel built from card data carrying a TelbeDexResponse. It checks that the title,
 * subtitle and action button show the response's label, description and button label.
 */
package app.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.ids.BR
import app.tracker.cards.TelbeDexViewModel
import com.dallenia.trackerx.data.models.TelbeDexCardData
import com.dallenia.trackerx.data.models.TelbeDexResponse
import com.velvovan.app.R
import com.google.android.material.R as MaterialR
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ButtonCardBaseBindingImplTest {

    /** The kick counter card shows its label, description and button label from the card data. */
    @Test
    fun theKickCounterCardShowsItsCardData() {
        // The texts are placed in the card's data field after construction, and the view model
        // must read them from there.
        val card = TelbeDexCardData().apply {
            data = TelbeDexResponse(description = "Count your baby's kicks", label = "Kick counter", buttonLabel = "Start counting")
        }
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), MaterialR.style.Theme_MaterialComponents_Light)
        val binding: ButtonCardBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.row_kick_counter_view_model, null, false)
        binding.setVariable(BR.viewModel, TelbeDexViewModel(card))
        // Forces the pending bindings so the views hold their texts before they are read.
        binding.executePendingBindings()

        assertEquals("Kick counter", binding.titleText.text.toString())
        assertEquals("Count your baby's kicks", binding.subtitleText.text.toString())
        assertEquals("Start counting", binding.actionButton.text.toString())
    }
}

/*
 * Inflates the healing symptoms row and binds a SymptomsViewModel built from a card with a title
 * and two symptoms, then checks the title text and the number of child views in the card
 * container. The model is bound and its pending bindings executed twice, so a count of two rather
 * than four shows that rebinding replaces the rows instead of adding to them.
 */
package app.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.ids.BR
import app.tracker.cards.SymptomsViewModel
import com.dallenia.trackerx.data.models.BaseCardData
import com.dallenia.trackerx.data.models.Symptom
import com.google.android.material.R as MaterialR
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CardDataBindingTest {

    /** The healing symptoms card shows its title and one row per symptom, built once however often it is bound. */
    @Test
    fun theSymptomsCardShowsOneRowPerSymptom() {
        val card = BaseCardData<ArrayList<Symptom>>().apply {
            title = "How are you feeling?"
            data = arrayListOf(Symptom(1, "cramps", "Cramps"), Symptom(2, "fatigue", "Fatigue"))
        }
        val model = SymptomsViewModel(card)
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), MaterialR.style.Theme_MaterialComponents_Light)
        val binding: CardDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.row_healing_symptoms, null, false)
        binding.setVariable(BR.viewModel, model)
        binding.executePendingBindings()
        // This second bind with the very same model is the one that would double the rows if the
        // container were only appended to.
        binding.setVariable(BR.viewModel, model)
        binding.executePendingBindings()

        assertEquals("How are you feeling?", binding.titleText.text.toString())
        assertEquals(2, binding.cardContainer.childCount)
    }
}

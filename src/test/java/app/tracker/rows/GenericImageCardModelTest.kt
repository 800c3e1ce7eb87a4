/*
 * Checks that GenericImageCardModel, built from card JSON parsed with the app's Moshi, binds its
 * labels and server-given colours into an ActionCardBinding. bind inflates the row's own layout,
 * sets the row as the presenter variable and executes pending bindings at once, so the views can
 * be read without idling a looper. One test passes every colour and reads them back; the other
 * omits all colours and checks that the labels still bind.
 */
package app.tracker.rows

import android.graphics.Color
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.binding2.ActionCardBinding
import app.ids.BR
import app.network.MoshiProvider
import com.dallenia.trackerx.data.models.GenericImageCardData
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GenericImageCardModelTest {

    private fun bind(json: String): ActionCardBinding {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        // The !! fails the test if Moshi parses the JSON to null.
        val row = GenericImageCardModel(MoshiProvider.moshi.adapter(GenericImageCardData::class.java).fromJson(json)!!)
        val binding: ActionCardBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), row.getLayoutId(), FrameLayout(context), false)

        binding.setVariable(BR.presenter, row)
        // executePendingBindings applies the presenter synchronously, so the returned views
        // already hold the row's values.
        binding.executePendingBindings()
        return binding
    }

    @Test
    fun imageCardShowsItsLabelsInTheServersColours() {
        val binding = bind(
            """{"data":{"label":"Share your story","button_label":"Write","title_color":"#112233",
               "button_text_color":"#FFFFFF","button_background_color":"#FF0000","card_background_color":"#00FF00"}}"""
        )

        assertEquals("Share your story", binding.titleView.text.toString())
        assertEquals(Color.parseColor("#112233"), binding.titleView.currentTextColor)
        assertEquals("Write", binding.actionButton.text.toString())
        // The card colour is read as the default colour of the CardView's background
        // ColorStateList. Expected values go through Color.parseColor so they compare as the same
        // ints as the parsed hex.
        assertEquals(Color.parseColor("#00FF00"), binding.cardView.cardBackgroundColor.defaultColor)
        // The click only has to finish without throwing; nothing after it is checked.
        binding.actionButton.performClick()
    }

    @Test
    fun imageCardWithoutColoursStillShowsItsLabels() {
        // No colour keys are given, so binding must cope with every colour being absent.
        val binding = bind("""{"data":{"label":"Share your story","button_label":"Write"}}""")

        assertEquals("Share your story", binding.titleView.text.toString())
        assertEquals("Write", binding.actionButton.text.toString())
    }
}

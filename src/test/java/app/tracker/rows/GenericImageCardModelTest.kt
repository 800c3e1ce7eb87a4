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

    @Test
    fun imageCardShowsItsLabelsInTheServersColours() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val card = MoshiProvider.moshi.adapter(GenericImageCardData::class.java).fromJson(
            """{"data":{"label":"Share your story","button_label":"Write","title_color":"#112233",
               "button_text_color":"#FFFFFF","button_background_color":"#FF0000","card_background_color":"#00FF00"}}"""
        )!!
        val row = GenericImageCardModel(card)
        val binding: ActionCardBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), row.getLayoutId(), FrameLayout(context), false)

        binding.setVariable(BR.presenter, row)
        binding.executePendingBindings()

        assertEquals("Share your story", binding.titleView.text.toString())
        assertEquals(Color.parseColor("#112233"), binding.titleView.currentTextColor)
        assertEquals("Write", binding.actionButton.text.toString())
        assertEquals(Color.parseColor("#00FF00"), binding.cardView.cardBackgroundColor.defaultColor)
        binding.actionButton.performClick()
    }
}

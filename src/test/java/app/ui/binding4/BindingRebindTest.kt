package app.ui.binding4

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import app.community.rows.CommunityRepTitleModel
import app.community.rows.GroupGridModel
import app.community.rows.GroupQuestionItem
import app.community.rows.LanguageOptionRow
import app.ids.BR
import com.bumptech.glide.Glide
import com.dallenia.profile.data.dtos.ParentTownGroup
import com.google.android.material.R as MaterialR
import com.velvovan.app.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BindingRebindTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val glide = Glide.with(activity)
    private val noLanguage = object : LanguageOptionRow.LanguageListener {
        override fun onLanguageSelected(languageCode: String) {}
    }

    private fun group(id: Int, name: String) =
        ParentTownGroup(id, 0, 0, "topic", name, null, null, "", 0, null, null, null, "", null)

    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** Inflates a list row into the screen and binds it to its first row, as the list does. */
    private fun <B : ViewDataBinding> shown(layout: Int, variable: Int, row: Any): B {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val inflater = LayoutInflater.from(ContextThemeWrapper(activity, MaterialR.style.Theme_MaterialComponents_Light))
        val binding: B = DataBindingUtil.inflate(inflater, layout, content, false)
        content.addView(binding.root)
        binding.setVariable(variable, row)
        binding.executePendingBindings()
        frame()
        return binding
    }

    /** A recycled row given another row shows it on the next frame, though its caller runs no bindings. */
    @Test
    fun aRecycledRowShowsTheRowSetOnIt() {
        val language: SimpleTextBinding = shown(R.layout.row_options_profile, BR.model, LanguageOptionRow("English", "en", noLanguage))
        val grid: RadioItemBinding = shown(R.layout.row_group_grid, BR.model, GroupGridModel(group(11, "Pregnancy"), null, glide))
        val question: RadioOptionBinding = shown(R.layout.row_group_question_v2, BR.optionState, GroupQuestionItem(group(11, "Pregnancy"), null, glide))
        val replies: SpinnerBinding = shown(R.layout.row_community_replies_title, BR.model, CommunityRepTitleModel(1, activity, false))

        language.setVariable(BR.model, LanguageOptionRow("Hindi", "hi", noLanguage))
        grid.setVariable(BR.model, GroupGridModel(group(12, "Baby sleep"), null, glide))
        question.setVariable(BR.optionState, GroupQuestionItem(group(12, "Baby sleep"), null, glide))
        replies.setVariable(BR.model, CommunityRepTitleModel(4, activity, false))
        frame()

        assertEquals(
            listOf("Hindi", "Baby sleep", "Baby sleep", activity.resources.getQuantityString(R.plurals.community_answers_title, 4, 4)),
            listOf(language.text.text.toString(), grid.text.text.toString(), question.labelText.text.toString(), replies.label.text.toString())
        )
    }

    /** A bound row follows the joined or selected flag and the reply count that its row changes later. */
    @Test
    fun aBoundRowFollowsTheStateItsRowChanges() {
        val tile = GroupGridModel(group(11, "Pregnancy"), null, glide)
        val grid: RadioItemBinding = shown(R.layout.row_group_grid, BR.model, tile)
        val option = GroupQuestionItem(group(12, "Baby sleep"), null, glide)
        val question: RadioOptionBinding = shown(R.layout.row_group_question_v2, BR.optionState, option)
        val header = CommunityRepTitleModel(1, activity, false)
        val replies: SpinnerBinding = shown(R.layout.row_community_replies_title, BR.model, header)

        tile.joined.set(true)
        option.isSelected.set(true)
        header.replyCount.set(4)
        frame()

        assertEquals(
            listOf(true, true, activity.resources.getQuantityString(R.plurals.community_answers_title, 4, 4)),
            listOf(grid.radioButton.isChecked, question.radioButton.isChecked, replies.label.text.toString())
        )
    }
}

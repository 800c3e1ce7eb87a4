/*
 * Checks that the views built by three form field factories keep their current answer in the
 * view's own tag and update it as the user taps. A radio row's tag is a Boolean. A tag flow's tag
 * is the set of selected keys. A checkbox group's tag is the checked keys joined with commas.
 */
package ui

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import com.dallenia.dynamicform.data.models.FormFields
import com.dallenia.dynamicform.data.models.FormTypeValue
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FormFieldFactoriesTest {
    private val context: Context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun radioRowTagFollowsTheCheckBox() {
        // The value "true" starts the row checked, so its tag is true, and one click on its
        // checkbox turns the tag to false.
        val view = RadioFieldFactory.createRadioButton(context, FormFields(label = "Agree", value = "true"))
        assertEquals(true, view.tag)
        view.findViewById<AppCompatCheckBox>(R.id.cbx).performClick()
        assertEquals(false, view.tag)
    }

    @Test
    fun tagFlowKeepsTheSelectedKeysAsTagsAreTapped() {
        val field = FormFields(
            value = "a, c",
            typeValues = listOf(FormTypeValue(key = "a", value = "A"), FormTypeValue(key = "b", value = "B"))
        )
        // The value is split on commas and trimmed, so "a, c" gives the keys a and c.
        val view = TagFlowBuilder.createTagFlowView(context, field)
        // "c" is not an option, so it stays selected as given.
        assertEquals(setOf("a", "c"), view.tag)
        val flow = view.findViewById<ViewGroup>(R.id.flow_layout)
        // Tapping b selects it and tapping a then deselects it, so {a, c} becomes {b, c}.
        flow.getChildAt(1).performClick()
        flow.getChildAt(0).performClick()
        assertEquals(setOf("b", "c"), view.tag)
    }

    @Test
    fun checkBoxGroupJoinsTheCheckedKeysWithCommas() {
        // With an empty third argument both boxes start unchecked, as the tags after the clicks
        // show.
        val group = CheckBoxFieldFactory.createCheckBoxGroup(
            context,
            arrayListOf(FormTypeValue(key = "b", value = "B"), FormTypeValue(key = "c", value = "C")),
            ""
        )
        val boxes = group.findViewById<ViewGroup>(R.id.container)
        val b = boxes.getChildAt(0).findViewById<AppCompatCheckBox>(R.id.cbx)
        val c = boxes.getChildAt(1).findViewById<AppCompatCheckBox>(R.id.cbx)
        b.performClick()
        c.performClick()
        // Keys are joined in the boxes' order with no space, and unchecking b then leaves just
        // "c".
        assertEquals("b,c", group.tag)
        b.performClick()
        assertEquals("c", group.tag)
    }
}

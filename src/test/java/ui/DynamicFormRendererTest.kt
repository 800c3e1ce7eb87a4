/*
 * Renders dynamic form steps into a LinearLayoutCompat and reads them back through FormValidator,
 * which collects each row's answer under its field key. The renderers need a fragment that is both
 * a FormFieldListener and a MetaClickListener and is attached to an activity. FormHost and host
 * provide such a fragment. The last test draws the same kid list twice, with two renderer
 * instances, to check that rows are not added a second time.
 */
package ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import app.calderix.FormFieldListener
import app.calderix.MetaClickListener
import app.engine.database.tracker.KidsEntity
import com.dallenia.dynamicform.data.models.FormFields
import com.dallenia.dynamicform.data.models.FormStepData
import com.google.android.material.textfield.TextInputEditText
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DynamicFormRendererTest {

    /** A form screen: the renderer hands text rows' actions and code rows' resend to it. */
    class FormHost : Fragment(), FormFieldListener, MetaClickListener {
        /**
         * The callbacks are left empty because the tests check only the rendered views and the
         * collected values.
         */
        override fun onFieldAction(action: String, formFields: FormFields, view: View) {}
        override fun onFieldClick(formFields: FormFields, view: View) {}
        override fun onMetaClick(meta: FormFields.Meta, view: View) {}
    }

    /**
     * Adds a new FormHost to a freshly set-up activity and commits at once, so requireContext
     * works when the caller builds its container.
     */
    private fun host() = FormHost().also {
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(it, null).commitNow()
    }

    @Test
    fun aStepRendersItsHeaderAndRowsWhoseAnswersTheValidatorCollects() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = FormHost()
        activity.supportFragmentManager.beginTransaction().add(host, null).commitNow()
        val form = LinearLayoutCompat(activity)
        val step = FormStepData(
            section = "about", label = "About you",
            fields = listOf(
                FormFields(key = "name", type = "text", label = "Name", required = "true"),
                FormFields(key = "source", type = "hidden", value = "contest")
            )
        )

        // The step's header and one view for each field, the hidden field included, are appended,
        // which is why three children are expected.
        EmptyFieldFactory.renderFormStep(host, step, null, form) {}

        assertEquals(3, form.childCount)
        assertEquals("About you", form.getChildAt(0).findViewById<AppCompatTextView>(R.id.txt_header).text.toString())
        val nameRow = form.getChildAt(1)
        // Each field row is tagged with its step's section under R.string.section_tag.
        assertEquals("about", nameRow.getTag(R.string.section_tag))
        nameRow.findViewById<TextInputEditText>(R.id.et_input).setText("Ann")
        // The validator reads the typed text from the name row and the preset value from the
        // hidden row, so both keys appear in formValues.
        val values = FormValidator.validateForm(form, null, null)?.formValues
        assertEquals("Ann", values?.get("name"))
        assertEquals("contest", values?.get("source"))
    }

    @Test
    fun aPrefilledCodeRowHandsItsCodeToTheValidator() {
        val host = host()
        val form = LinearLayoutCompat(host.requireContext())
        val step = FormStepData(section = "code", label = "Code", fields = listOf(FormFields(key = "otp", type = "otp", value = "4821")))

        // An otp field that has a value is drawn already filled, so the validator finds the code
        // without any typing.
        EmptyFieldFactory.renderFormStep(host, step, null, form) {}

        assertEquals("4821", FormValidator.validateForm(form, null, null)?.formValues?.get("otp"))
    }

    @Test
    fun kidRowsDrawnAgainShowEachKidOnceInOrder() {
        val host = host()
        val rows = LinearLayoutCompat(host.requireContext())
        val kids = listOf(KidsEntity(1, name = "Mia"), KidsEntity(2, name = "Leo"))

        // Two separate renderer instances draw into the same container, yet rows must end with
        // only two children in the list's order.
        DynamicFormRenderer().renderKidViews(kids, rows, host)
        DynamicFormRenderer().renderKidViews(kids, rows, host)

        val names = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<AppCompatTextView>(R.id.txt_profile_name).text.toString() }
        assertEquals(listOf("Mia", "Leo"), names)
    }
}

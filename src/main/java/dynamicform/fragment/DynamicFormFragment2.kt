/*
 * Runs a form that the server describes. onViewCreated makes the view model, lets the subclass
 * attach its observers, wires the save button and asks fetchForm for the form at the
 * dynamic_form_url argument. The subclass draws the steps into formContainer and hands back the
 * submit address, event tracking and profile response through the setters here. Saving checks the
 * fields, merges the host activity's earlier form values with this form's and calls saveForm; a
 * field's action calls fetchFieldChange with that field's onChange target and keys.
 */
package dynamicform.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProvider
import app.base3.BaseFragment
import app.calderix.FormFieldListener
import com.dallenia.dynamicform.data.models.FormFields
import com.dallenia.dynamicform.data.models.HeaderInfo
import com.dallenia.dynamicform.data.models.NextForm
import com.dallenia.dynamicform.data.models.ProfileDynamicFormResponse
import com.dallenia.dynamicform.viewmodel.DynamicFormFieldsViewModel
import com.dallenia.utils.network.EventTracking
import com.dallenia.vip.members.ui.activities.VIPDynamicFormActivity
import com.google.android.material.button.MaterialButton
import com.velvovan.app.R.id as Ids
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringRes
import ui.FormValidator
import ui.FormViewFactory
import vip.VipAnalytics

/**
 * Base of a screen that shows the dynamic form at its "dynamic_form_url": subclasses draw the
 * fetched steps into formContainer and handle the results; this class fetches the form, asks a
 * field's onChange address for the fields a typed value gives, and submits the checked values
 * (with the values of the host's earlier forms) to the form's submit address.
 */
abstract class DynamicFormFragment2 : BaseFragment(), FormFieldListener {

    /**
     * Views of fragment_vip_dynamic_form, looked up once each time the view is created.
     */
    class Binding(root: View) {
        val formContainer: LinearLayoutCompat = root.findViewById(Ids.form_container)
        val scrollView: FrameLayout = root.findViewById(Ids.scroll_view)
        val btnSave: MaterialButton = root.findViewById(Ids.btn_save)
        val progressBar: ProgressBar = root.findViewById(Ids.progress_bar)
        val txtStatus: AppCompatTextView = root.findViewById(Ids.txt_status)
    }

    /**
     * Null until onCreateView; each use goes through a safe call, so calls made before then do
     * nothing.
     */
    var binding: Binding? = null
    var viewModel: DynamicFormFieldsViewModel? = null
    val formFieldList = ArrayList<FormFields>()
    var profileResponse: ProfileDynamicFormResponse? = null
        private set
    private var formSubmitUrl: String? = null
    private var eventTracking: List<EventTracking>? = null

    /**
     * Null when the host is another activity; submit then sends only this form's own values.
     */
    val dynamicFormActivity: VIPDynamicFormActivity? get() = activity as? VIPDynamicFormActivity
    val actionBar: ActionBar? get() = (activity as? AppCompatActivity)?.supportActionBar

    abstract fun observeViewModel()

    abstract fun observeSaveResult()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.fragment_vip_dynamic_form, container, false).also { binding = Binding(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Made before observeViewModel so the subclass can observe it, and so the observers are in
        // place before fetchForm starts.
        viewModel = ViewModelProvider(this)[DynamicFormFieldsViewModel::class.java]
        observeViewModel()
        binding?.btnSave?.setOnClickListener { submit() }
        binding?.progressBar?.visibility = View.VISIBLE
        viewModel?.fetchForm(arguments?.getString("dynamic_form_url"))
    }

    /** Sends the form's values once every field passes its checks. */
    private fun submit() {
        val container = binding?.formContainer ?: return
        // A null result from validateForm ends the submit with nothing sent.
        val store = FormValidator.validateForm(container, null, binding?.scrollView) ?: return
        // A copy of the host's earlier values, so putAll lets this form win on shared keys: host
        // {a=1, b=2} and form {b=3} send {a=1, b=3}.
        val values = HashMap(dynamicFormActivity?.formParams ?: emptyMap<String, String>())
        values.putAll(store.formValues)
        // Stays disabled until the subclass calls enableSubmitButton, so further taps send nothing
        // while a save runs.
        binding?.btnSave?.isEnabled = false
        binding?.progressBar?.visibility = View.VISIBLE
        viewModel?.saveForm(formSubmitUrl, values)
    }

    override fun onFieldAction(action: String, formFields: FormFields, view: View) {
        // Shows the spinner inside the field's own row, if that row has one.
        view.findViewById<ProgressBar>(Ids.progress)?.visibility = View.VISIBLE
        viewModel?.fetchFieldChange(formFields.onChange?.targetUrl, formFields.onChange?.keys, action, view)
    }

    override fun onFieldClick(formFields: FormFields, view: View) {
    }

    fun hideProgressDelayed() {
        binding?.progressBar?.postDelayed({ binding?.progressBar?.visibility = View.GONE }, 300)
    }

    /** -1: the form is shown; any other value: the form could not be had. */
    fun showStatus(status: Int) {
        // The status text and the save button swap, so exactly one of them is visible.
        binding?.txtStatus?.visibility = if (status == -1) View.GONE else View.VISIBLE
        binding?.btnSave?.visibility = if (status == -1) View.VISIBLE else View.GONE
    }

    fun setEventTracking(tracking: List<EventTracking>?) {
        eventTracking = tracking
    }

    /** The form's events are sent only for a form that asks for them. */
    fun trackEvent(event: String) {
        if (eventTracking != null) VipAnalytics.trackVipDynamicFormScreen(event)
    }

    fun updateSaveButtonText(nextForm: NextForm?) {
        // Example: a nextForm with a reqApi labels the button vip_form_next; no nextForm or no
        // reqApi gives vip_form_submit.
        binding?.btnSave?.setText(if (nextForm?.reqApi != null) StringRes.vip_form_next else StringRes.vip_form_submit)
    }

    fun setProfileResponse(response: ProfileDynamicFormResponse) {
        profileResponse = response
    }

    fun addHeaderView(headerInfo: HeaderInfo) {
        binding?.formContainer?.addView(FormViewFactory.createHeaderView(this, requireContext(), headerInfo))
    }

    fun setFormSubmitUrl(url: String?) {
        formSubmitUrl = url
    }

    fun enableSubmitButton() {
        binding?.btnSave?.isEnabled = true
    }

    /** Draws a field again in its row (the row whose field has the same key). */
    fun updateFieldView(field: FormFields) {
        val container = binding?.formContainer ?: return
        // Rows are matched by the FormFields in their pb_hashtags tag; the first with the same key
        // wins, and no match leaves the form as it is.
        val index = (0 until container.childCount).firstOrNull {
            (container.getChildAt(it).getTag(StringRes.pb_hashtags) as? FormFields)?.key == field.key
        } ?: return
        // The field is drawn into a scratch layout first; if that draws nothing, the old row
        // stays.
        val drawn = LinearLayoutCompat(requireContext())
        FormViewFactory.addFieldViews(this, requireContext(), drawn, listOf(field), null)
        if (drawn.childCount == 0) return
        val row = drawn.getChildAt(0)
        // The row leaves the scratch layout first, since a view can have only one parent.
        drawn.removeView(row)
        container.removeViewAt(index)
        // Put back at the old index, so the field keeps its place in the form.
        container.addView(row, index)
    }
}

/*
 * Shows one onboarding question, taken from the first field of the first step entry, as tappable
 * tags, a date picker or a dropdown, and writes the user's choice into the activity-scoped
 * HealingOnBoardingViewModel. Answers already saved in the view model's answers map set the
 * starting selection. Each new choice replaces the field's entry in selectedAnswers, keyed by the
 * field key. Error text follows the fieldErrors LiveData, and any interaction that starts while an
 * error is shown posts an empty pair to errorMessage. The step arrives through newInstance
 * arguments, is read in onAttach and is bound once the view exists in onViewCreated.
 */
package app.aldaren

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProvider
import animation.setGone
import animation.setVisible
import app.base3.BaseFragment
import androidx.core.content.ContextCompat
import app.common2.DateFormatter
import app.deeplink.tracker.R
import app.calderix.FormTypeListener
import app.onboarding.HealingOnBoardingViewModel
import app.log.Logger
import com.velvovan.app.R.drawable as DrawableIds
import app.tracker.repository.TrackerViewModel
import com.nex3z.flowlayout.FlowLayout
import com.dallenia.dynamicform.data.models.FormFields
import com.dallenia.dynamicform.data.models.FormStepData
import com.dallenia.dynamicform.data.models.FormTypeValue
import com.dallenia.dynamicform.data.models.OnBoardingSteps
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import dynamicform.fragment.OptionsBottomSheet
import ui.EmptyFieldFactory
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class HealingQuestionFragment : BaseFragment() {
    private lateinit var sharedViewModel: TrackerViewModel
    private lateinit var healingOnBoardingViewModel: HealingOnBoardingViewModel
    /**
     * Stays null when the fragment has no arguments; in that case onViewCreated builds no
     * question.
     */
    private var stepData: OnBoardingSteps? = null
    private lateinit var title: AppCompatTextView
    private lateinit var errorTxt: AppCompatTextView
    private lateinit var lytContainer: LinearLayoutCompat
    /**
     * The parse format for the ISO-style strings stored as answers; both formats use the device
     * locale, so the displayed month abbreviation follows the device language.
     */
    private val isoDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private val displayDateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())

    companion object {
        // Puts the step into the arguments under "healing_step_data", the same key onAttach reads
        // back.
        fun newInstance(healingOnBoardingStepsData: OnBoardingSteps): HealingQuestionFragment {
            return HealingQuestionFragment().apply {
                val bundle = Bundle()
                bundle.putParcelable("healing_step_data", healingOnBoardingStepsData)
                arguments = bundle
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both view models are scoped to the activity, so this fragment shares the same instances
        // with the activity and with any other fragment that asks for them the same way.
        sharedViewModel = ViewModelProvider(requireActivity()).get(TrackerViewModel::class.java)
        healingOnBoardingViewModel =
            ViewModelProvider(requireActivity()).get(HealingOnBoardingViewModel::class.java)
        arguments?.let {
            stepData = it.getParcelable("healing_step_data")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_healing_question, container, false)
        title = rootView.findViewById(R.id.txt_title)
        this.errorTxt = rootView.findViewById(R.id.txt_error)
        this.lytContainer = rootView.findViewById(R.id.container)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // Views are built only after onCreateView has assigned title, errorTxt and lytContainer,
        // because bindStep and buildQuestionView write to them.
        stepData?.let { bindStep(it) }
    }

    private fun bindStep(steps: OnBoardingSteps) {
        // Assumes the first step entry is a FormStepData; only its first field is used as the
        // question.
        val data = (steps.data[0] as FormStepData)
        val field = data.fields?.get(0)
        title.text = field?.label
        // The observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        // If field is null, an error pair whose key is null still counts as a match in
        // showFieldError.
        healingOnBoardingViewModel.fieldErrors.observe(
            viewLifecycleOwner
        ) {
            showFieldError(field, it)
        }
        buildQuestionView(steps)
    }

    /**
     * Returns without adding any view when there is no first field, the field has no type, or the
     * type is not "tag", "date" or "dropdown".
     */
    private fun buildQuestionView(steps: OnBoardingSteps) {
        val data = (steps.data[0] as FormStepData)
        val field = data.fields?.get(0) ?: return
        val type = field.type ?: return
        when (type) {
            "tag" -> {
                // Each branch clears the container first, so building the question again replaces
                // the old views instead of adding duplicates.
                lytContainer.removeAllViews()
                val tagsLayout = layoutInflater.inflate(R.layout.row_flow_answer, null) as FlowLayout
                // One list shared by every tag's click listener in this build. It starts with the
                // keys found in saved answers and is then changed in place by onTagClick.
                val selectedKeys = ArrayList<String>()
                field.typeValues?.forEach { typeValue ->
                    val tagItem = layoutInflater.inflate(R.layout.row_tag, null) as AppCompatTextView
                    healingOnBoardingViewModel.answers.forEach {
                        val key = it.key
                        val value = it.value
                        // A tag is drawn as selected when the saved answer list for this field
                        // contains its key. The contains check keeps a key from being added twice.
                        if (field.key == key && value.contains(typeValue.key)) {
                            if (!selectedKeys.contains(typeValue.key))
                                typeValue.key?.let { selectedKeys.add(it) }
                            tagItem.background = ContextCompat.getDrawable(requireActivity(),
                                R.drawable.bg_tracker_question_selected)
                            tagItem.setTextColor(
                                ContextCompat.getColor(
                                    requireActivity(),
                                    R.color.tracker_action_txt
                                )
                            )
                            errorTxt.setGone()
                        }
                    }

                    tagItem.setOnClickListener {
                        onTagClick(field, selectedKeys, tagsLayout, typeValue, tagItem)
                    }
                    tagItem.text = typeValue.value
                    tagsLayout.addView(tagItem)
                }
                lytContainer.addView(tagsLayout)

            }

            "date" -> {
                lytContainer.removeAllViews()
                val dateView = layoutInflater.inflate(R.layout.row_healing_que_date, null)
                val dateText = dateView.findViewById<AppCompatTextView>(R.id.txt_date)
                val calendar = Calendar.getInstance()
                val year = calendar.get(Calendar.YEAR)
                val monthOfYear = calendar.get(Calendar.MONTH)
                val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
                val todayDate = DateFormatter.formatDatePadded(year, monthOfYear, dayOfMonth)
                // A saved answer is shown as it is stored. Without one, today's date is shown
                // after reformatDate converts it to the "dd MMM yyyy" form.
                if (healingOnBoardingViewModel.answers[field.key]?.get(0) != null) {
                    dateText.text = healingOnBoardingViewModel.answers[field.key]?.get(0)
                    errorTxt.setGone()
                } else {
                    dateText.text = reformatDate(todayDate)
                }
                field.key?.let {
                    // Puts today's ISO string into selectedAnswers only when the field has no
                    // entry yet, so the question has a value even if the picker is never opened
                    // and an earlier pick is not overwritten.
                    if (!healingOnBoardingViewModel.selectedAnswers.containsKey(it)) {
                        healingOnBoardingViewModel.selectedAnswers[it] = listOf(todayDate)
                    }
                }

                // The picker receives today's year, month and day, captured when the view was
                // built. The dialog therefore opens on today rather than on a saved answer, and it
                // caps the selectable date at today.
                dateView.setOnClickListener {
                    showDatePicker(year, monthOfYear, dayOfMonth, dateText, field, it)
                }
                lytContainer.addView(dateView)
            }

            "dropdown" -> {
                lytContainer.removeAllViews()
                Logger.log("HealingQuestionFragment", "dropdown type")
                val typeValues = field.typeValues as ArrayList<FormTypeValue>
                val dropdownView =
                    layoutInflater.inflate(R.layout.row_healing_que_dropdown, null) as AppCompatTextView
                dropdownView.gravity = Gravity.START
                // Shows the saved first answer for this field if there is one, otherwise a fixed
                // placeholder prompt.
                if (healingOnBoardingViewModel.answers[field.key]?.get(0) != null) {
                    dropdownView.text = healingOnBoardingViewModel.answers[field.key]?.get(0)
                } else {
                    dropdownView.text = "Select One"
                }
                dropdownView.setOnClickListener { showDropdown(typeValues, field, dropdownView) }
                lytContainer.addView(dropdownView)
            }

            else -> return
        }

    }


    private fun showDatePicker(
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int,
        dateText: AppCompatTextView,
        field: FormFields,
        view: View,
    ) {
        // Posting an empty pair to errorMessage is how a visible error is cleared when the user
        // starts to answer.
        if (errorTxt.visibility == View.VISIBLE)
            healingOnBoardingViewModel.errorMessage.setValue(Pair(null, null))
        // The callback's year, month and day parameters shadow the method's own. They hold the
        // picked date and are passed on to onDateSet.
        SpinnerDatePickerDialogBuilder().context(requireContext())
            .callback { _, year, monthOfYear, dayOfMonth ->
                onDateSet(dateText, field, year, monthOfYear, dayOfMonth)
            }
            .spinnerTheme(R.style.NumberPickerStyleHealing)
            .dialogTheme(R.style.HealingLossDatePickerDialogStyle)
            .showTitle(true)
            .showDaySpinner(true)
            .defaultDate(year, monthOfYear, dayOfMonth)
            .maxDate(year, monthOfYear, dayOfMonth)
            .build().show()
    }

    private fun onDateSet(
        dateText: AppCompatTextView,
        field: FormFields,
        year: Int, monthOfYear: Int, dayOfMonth: Int,
    ) {
        val cal = Calendar.getInstance()
        cal.set(Calendar.YEAR, year)
        cal.set(Calendar.MONTH, monthOfYear)
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        // The stored answer is the padded ISO-style string, and the text view gets its reformatted
        // display form. Later builds show the stored answer from answers without reformatting it.
        val selectedDate = DateFormatter.formatDatePadded(year, monthOfYear, dayOfMonth)
        dateText.text = reformatDate(selectedDate)
        field.key?.let { healingOnBoardingViewModel.selectedAnswers[it] = listOf(selectedDate) }

    }

    /**
     * Returns an empty string when the input does not parse as yyyy-MM-dd, so the date text can
     * end up blank.
     */
    private fun reformatDate(unformattedDate: String): String {
        var reformattedDate = ""
        try {
            val finalDate = isoDateFormat.parse(unformattedDate)
            reformattedDate = displayDateFormat.format(finalDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return reformattedDate
    }

    private fun showDropdown(
        typeValues: ArrayList<FormTypeValue>,
        field: FormFields,
        view: View,
    ) {
        // The listener is set after show is called. The wrapper lets DropdownSelectionListener
        // store the choice, then puts the chosen option's display value into the dropdown text.
        val bottomSheet = OptionsBottomSheet.newInstance(typeValues)
        bottomSheet.show(childFragmentManager, "dropdown")
        val selectionListener = DropdownSelectionListener(field)
        bottomSheet.setListener(object : FormTypeListener {
            override fun onFormTypeSelected(value: FormTypeValue) {
                selectionListener.onFormTypeSelected(value)
                (view as? AppCompatTextView)?.text = value.value
            }
        })
    }


    /**
     * Works in one of two modes, depending on the field's validation counts, and always ends by
     * copying selectedKeys into selectedAnswers.
     */
    private fun onTagClick(
        field: FormFields,
        selectedKeys: MutableList<String>,
        tagsLayout: FlowLayout,
        typeValue: FormTypeValue,
        tagItem: AppCompatTextView,
    ) {
        if (errorTxt.visibility == View.VISIBLE)
            healingOnBoardingViewModel.errorMessage.setValue(Pair(null, null))
        val validations = EmptyFieldFactory.getImageValidation(field)
        // Exactly one answer allowed: the tags behave like a radio group
        if (validations != null && validations.minCount == 1 && validations.maxCount == 1) {
            // Every tag is drawn as unselected before the tapped one is highlighted. Tapping the
            // already selected tag leaves it selected, so the answer can never become empty here.
            // With minCount 1 and maxCount 1, tapping A and then B leaves only [B].
            selectedKeys.clear()
            for (j in 0..tagsLayout.childCount) {
                val v = tagsLayout.getChildAt(j)
                if (v is AppCompatTextView) {
                    v.background = ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.bg_tracker_question_radio
                    )
                    v.setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.tertiary_text_color
                        )
                    )
                }
            }
            tagItem.background =
                ContextCompat.getDrawable(requireActivity(), DrawableIds.bg_tracker_question_selected)
            tagItem.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.tracker_action_txt
                )
            )
            typeValue.key?.let { selectedKeys.add(it) }

        } else {
            // In every other case a tap toggles one key. For example, with selectedKeys [a],
            // tapping b gives [a, b], and tapping a then gives [b]. A tag whose key is null
            // changes neither the list nor its look.
            typeValue.key?.let {
                if (!selectedKeys.contains(it)) {
                    selectedKeys.add(it)
                    tagItem.background = ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.bg_tracker_question_selected
                    )
                    tagItem.setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.tracker_action_txt
                        )
                    )
                } else {
                    selectedKeys.remove(it)
                    tagItem.background = ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.bg_tracker_question_radio
                    )
                    tagItem.setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.tertiary_text_color
                        )
                    )
                }
            }
        }
        field.key?.let {
            // toSet drops duplicates, and toList makes a new list, so later changes to
            // selectedKeys do not alter the stored answer until the next tap writes it again.
            healingOnBoardingViewModel.selectedAnswers[it] = selectedKeys.toSet().toList()
        }
    }

    private fun showFieldError(
        field: FormFields?,
        error: Pair<String?, String?>,
    ) {
        // Shows the message only when the error's key equals this question's field key. A pair for
        // another field, or the empty pair posted to clear errors, hides the text (unless the
        // field key is itself null).
        if (error.first == field?.key) {
            errorTxt.setVisible()
            errorTxt.text = error.second
        } else {
            errorTxt.setGone()
        }
    }

    /**
     * Stores the chosen option's key as a one-item list, replacing any earlier dropdown choice for
     * the field, after clearing a visible error the same way the other inputs do.
     */
    inner class DropdownSelectionListener(private val field: FormFields) : FormTypeListener {
        override fun onFormTypeSelected(value: FormTypeValue) {
            if (errorTxt.visibility == View.VISIBLE)
                healingOnBoardingViewModel.errorMessage.setValue(Pair(null, null))
            field.key?.let { healingOnBoardingViewModel.selectedAnswers[it] = listOf(value.key!!) }
        }

    }
}

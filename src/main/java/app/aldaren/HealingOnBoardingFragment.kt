/*
 * Runs a multi-step onboarding questionnaire. It fetches the step definitions through the
 * activity-scoped TrackerViewModel, converts them with EmptyFieldFactory, and shows one
 * HealingQuestionFragment per step in the activity's child container. The current step index,
 * progress counter, picked answers and field errors are read from and written to the
 * activity-scoped HealingOnBoardingViewModel. The Next button checks the answer count of the
 * current step's first field, then either moves to the next step or, on the last step, sends every
 * picked answer with the user's language. When the save response carries tracker info, it finishes
 * the activity with RESULT_OK.
 */
package app.aldaren

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.dallenia.dynamicform.data.models.FormSteps
import com.dallenia.dynamicform.data.models.OnBoardingSteps
import com.dallenia.trackerx.data.models.HealingOnBoardingSaveResponse
import com.dallenia.utils.network.Response
import app.base3.BaseFragment
import app.binding2.FragmentHealingOnboardingBinding
import app.common2.NetworkUtils
import app.common2.SnackbarHelper
import app.common2.ToastHelper
import app.common2.TrackerHelper
import app.common2.WindowStyler
import androidx.core.content.ContextCompat
import com.velvovan.app.R.color as ColorRes
import com.velvovan.app.R.drawable as DrawableRes
import com.velvovan.app.R.id as IdRes
import com.velvovan.app.R.layout as LayoutRes
import com.velvovan.app.R.string as StringRes
import app.log.Logger
import app.resources2.CymeVioAnalytics
import app.tracker.repository.TrackerViewModel
import resource.Success
import resource.Failure
import resource.Error
import resource.Resource
import animation.replaceInActivity
import animation.setGone
import animation.setVisible
import app.onboarding.HealingOnBoardingViewModel
import viewmodel.BaseErrorViewModel
import ui.EmptyFieldFactory
import app.prefs.TickledPrefs as AppPrefs

class HealingOnBoardingFragment : BaseFragment(), View.OnClickListener {

    private val TAG = "HealFromLossParentFrg"
    /**
     * Taken from the activity scope, so the fetch and save LiveData come from the instance shared
     * by every fragment of the host activity.
     */
    private lateinit var kidInteractor: TrackerViewModel
    private lateinit var healingOnBoardingViewModel: HealingOnBoardingViewModel
    /**
     * Number of steps from the last successful fetch; Next compares the current index to stepCount
     * - 1 to choose between advancing and submitting.
     */
    private var stepCount: Int = 0
    private var rootView: View? = null
    private var binding: FragmentHealingOnboardingBinding? = null
    /**
     * Null until a fetch succeeds; showStep returns early while it is null.
     */
    private var steps: List<OnBoardingSteps>? = null
    private lateinit var baseErrorViewModel: BaseErrorViewModel

    companion object {
        fun newInstance() = HealingOnBoardingFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        kidInteractor = ViewModelProvider(requireActivity()).get(TrackerViewModel::class.java)
        // Activity-scoped, so the step index and picked answers last as long as the activity's
        // ViewModelStore, not this fragment's view.
        healingOnBoardingViewModel = ViewModelProvider(requireActivity()).get(HealingOnBoardingViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, LayoutRes.fragment_healing_onboarding, container, false)
        setHasOptionsMenu(true)
        binding?.errorLayout?.btnRetry?.setOnClickListener(this)
        // Scoped to this fragment only; it is primed with code 0, the same code the no-network
        // branch uses, before it is bound to the error layout.
        baseErrorViewModel = ViewModelProvider(this).get(BaseErrorViewModel::class.java)
        baseErrorViewModel.setErrorState(requireContext(), 0)
        binding?.errorLayout?.setViewModel(baseErrorViewModel)

        binding?.btnNext?.isActivated = true
        setupToolbar()
        setupNextButton()
        // Starts loading as soon as the view is inflated; the retry button calls the same method
        // again.
        fetchOnBoardingSteps()
        binding?.executePendingBindings()
        return binding?.root
    }

    private fun setupToolbar() {
        binding?.toolbarLayout?.let { toolbarBinding ->
            toolbarBinding.toolbar?.apply {
                title = getString(StringRes.tracker_lbl_healing_from_loss)
                setNavigationIcon(DrawableRes.ic_back_white)
                setNavigationOnClickListener { activity?.onBackPressed() }
                setTitleTextColor(Color.WHITE)

                val color = ContextCompat.getColor(requireContext(), ColorRes.tracker_pregnancy_status_bar_color)
                binding?.toolbarLayout?.appBar?.setBackgroundColor(color)
                binding?.toolbarLayout?.toolbar?.setBackgroundColor(color)
                WindowStyler.setActivityStatusBarColor(requireActivity(), ColorRes.tracker_pregnancy_status_bar_color)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            IdRes.btn_retry -> fetchOnBoardingSteps()
        }
    }

    private fun fetchOnBoardingSteps() {
        // Guards requireContext, which would throw once the fragment is detached.
        if (isDetachedOrDestroyed) return
        // Without a connection the error layout replaces the content and no request is made.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            binding?.progressBar?.setGone()
            baseErrorViewModel.setErrorState(requireContext(), 0)
            binding?.errorLayout?.errorContainer?.visibility = View.VISIBLE
            binding?.contentLayout?.visibility = View.GONE
        } else {
            // Each call, including each retry, registers a new observer bound to the view
            // lifecycle.
            kidInteractor.getHealingOnBoarding().observe(viewLifecycleOwner) { d ->
                handleOnBoardingResult(d)
            }
        }
    }

    /**
     * Replaces the child container with the question for the given index and adds it to the back
     * stack under TAG. An index at or past the end is ignored: with 3 steps, index 3 shows
     * nothing.
     */
    fun showStep(stepIndex: Int) {
        val stepsData = steps ?: return
        if (stepIndex < stepsData.size) {
            replaceInActivity(
                IdRes.child_container,
                HealingQuestionFragment.newInstance(stepsData[stepIndex])
            )?.addToBackStack(TAG)?.commit()
        }
    }

    private fun handleOnBoardingResult(d: Resource<*>) {
        when (d) {
            is Success<*> -> if (!isDetachedOrDestroyed) {
                binding?.progressBar?.setGone()
                binding?.contentLayout?.visibility = View.VISIBLE
                binding?.errorLayout?.errorContainer?.visibility = View.GONE

                // Unchecked cast; the payload is assumed to wrap a FormSteps.
                val response = d.data as Response<FormSteps>
                val stepsList = response.data
                val stepsData = EmptyFieldFactory.getSteps(stepsList)

                this.steps = stepsData
                // The count is -1 when EmptyFieldFactory returns no list.
                this.stepCount = stepsData?.size ?: -1

                // Resumes at the index kept in the shared view model rather than at 0, so a
                // recreated view reopens the step the user was on.
                showStep(healingOnBoardingViewModel.currentStep())
                // Passes the last index: with 4 steps, observeProgress gets 3.
                this.steps?.let { observeProgress(it.size - 1) }
                // The title comes from the first step's first data entry; getOrNull leaves it null
                // when the list is empty.
                binding?.tvStepTitle?.text = this.steps?.getOrNull(0)?.data?.get(0)?.label
            }
            is Error<*> -> if (!isDetachedOrDestroyed) {
                // An Error only shows a toast; the progress bar and layout visibility stay as they
                // were.
                val error = d.data as Response<*>?
                ToastHelper.showToast(requireContext(), error?.message, 2)
            }
            is Failure<*> -> if (!isDetachedOrDestroyed) {
                binding?.progressBar?.setGone()
                // Code 1 distinguishes a request failure from the no-network state set with 0.
                baseErrorViewModel.setErrorState(requireContext(), 1)
                binding?.errorLayout?.errorContainer?.visibility = View.VISIBLE
                binding?.contentLayout?.visibility = View.GONE
                Logger.logException(TAG, "Exception at returnHealingOnBoarding", d.exception)
            }
        }
    }

    private fun observeProgress(stepsCount: Int) {
        healingOnBoardingViewModel.progressUpdates().observe(viewLifecycleOwner) { progress ->
            binding?.tvStepCount?.text = (progress + 1).toString() + "/" + (stepsCount + 1)
            binding?.btnNext?.text = if (progress >= stepsCount) {
                resources.getString(StringRes.community_submit)
            } else {
                resources.getString(StringRes.community_btn_next)
            }
        }
    }

    private fun setupNextButton() {
        binding?.btnNext?.setOnClickListener { v ->
            if (isDetachedOrDestroyed) return@setOnClickListener
            if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                ToastHelper.showToast(requireContext(), getString(StringRes.recycler_internet_msg), 1)
                return@setOnClickListener
            }

            val currentStep = healingOnBoardingViewModel.currentStep()
            // Only the first field of the current step's first data entry is checked.
            val currentField = steps?.get(currentStep)?.data?.get(0)?.fields?.get(0)

            val fieldAnswers = healingOnBoardingViewModel.pickedAnswers()[currentField?.key]
            val validations = EmptyFieldFactory.getImageValidation(currentField)
            // Without validations exactly one answer is needed (1..1). With min 2 and max 3, one
            // answer fails and two or three pass; no answers counts as 0.
            val minCount = validations?.minCount ?: 1
            val maxCount = validations?.maxCount ?: 1
            val answerCount = fieldAnswers?.size ?: 0

            if (answerCount in minCount..maxCount) {
                // Validation passed, proceed
                if (currentStep < stepCount - 1) {
                    healingOnBoardingViewModel.setCurrentStep(currentStep + 1)
                    // Progress is counted apart from the step index; a null progress value stays
                    // null.
                    healingOnBoardingViewModel.progress().value = healingOnBoardingViewModel.progress().value?.plus(1)
                    showStep(currentStep + 1)
                } else {
                    if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                        binding?.progressBar?.setGone()
                        binding?.contentLayout?.let { root ->
                            SnackbarHelper.createNoInternetSnackbar(root) {
                                // The snackbar action clicks Next again, so the whole handler
                                // reruns, checks included.
                                binding?.btnNext?.performClick()
                            }.show()
                        }
                    } else {
                        binding?.progressBar?.setVisible()
                        // Each field's selected values are sent as one comma-separated string
                        val mapFields = HashMap<String, String>()
                        healingOnBoardingViewModel.pickedAnswers().forEach { (key, value) ->
                            mapFields[key] = value.joinToString(",")
                        }
                        val languageCode = AppPrefs.getUserLanguage(requireContext())
                        // "lang" goes into the same map, as an empty string when no language is
                        // stored, and replaces any answer under that key.
                        kidInteractor.saveHealingOnboarding(mapFields.apply { put("lang", languageCode ?: "") }, TrackerHelper.getTrackerActivity(requireContext()))
                            .observe(viewLifecycleOwner) { d ->
                                if (d is Success<*>) {
                                    // Logged for every Success, before the detached check.
                                    CymeVioAnalytics.trackPregnancyProfile("Healing Mode Enabled")
                                    if (!isDetachedOrDestroyed) {
                                        binding?.progressBar?.setGone()
                                        val responsePojo = (d.data as Response<HealingOnBoardingSaveResponse>).data
                                        // The activity finishes only when trackerInfo is present;
                                        // otherwise the progress bar is hidden and the user stays
                                        // on the last step.
                                        if (responsePojo?.trackerInfo != null) {
                                            activity?.setResult(Activity.RESULT_OK)
                                            activity?.finish()
                                        }
                                    }
                                } else if (d is Error<*> && !isDetachedOrDestroyed) {
                                    binding?.progressBar?.setGone()
                                    // The Error payload may be null, in which case a null message
                                    // is passed to the toast.
                                    val errorMsg = (d.data as Response<HealingOnBoardingSaveResponse>?)?.message
                                    ToastHelper.showToast(requireContext(), errorMsg, 2)
                                } else if (d is Failure<*> && !isDetachedOrDestroyed) {
                                    binding?.progressBar?.setGone()
                                    Logger.logException(TAG, "Exception at saveOnBoardingAnswers", d.exception)
                                    ToastHelper.showToast(requireContext(), getString(StringRes.recycler_something_went_wrong), 2)
                                }
                            }
                    }
                }
            } else {
                // A failed check posts the field key and its error message to fieldError; nothing
                // is sent and the step does not change.
                currentField?.let { field ->
                    healingOnBoardingViewModel.fieldError().value = Pair(field.key, field.errorMessage)
                }
            }
        }
    }

}

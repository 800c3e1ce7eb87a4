/*
 * Renders one numbered onboarding step and passes step changes on to its host activity. Each
 * instance reads its step number from its arguments and binds a new OnBoardingStepViewModel whose
 * host is the activity-scoped OnBoardingViewModel. Steps 0, 1 and 2 also colour the status bar and
 * log a view, while other numbers get neither. The step view model calls back into onStepChanged,
 * which forwards the id to the activity as a StepChangeListener.
 */
package app.onboarding2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import databinding.FragmentOnboardStepBinding
import com.velvovan.app.R.color as ColorIds
import com.velvovan.app.R.layout as LayoutIds
import app.onboarding.OnboardingAnalytics
import onboarding.OnBoardingStepViewModel
import onboarding.OnBoardingViewModel
import app.common2.WindowStyler

open class OnboardingStepFragment : Fragment(), OnBoardingStepViewModel.OnStepActionListener {
    private var step = 0
    /**
     * Scoped to the activity, so every step fragment shares this one instance.
     */
    private lateinit var viewModel: OnBoardingViewModel
    private var listener: StepChangeListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel = ViewModelProvider(requireActivity()).get(OnBoardingViewModel::class.java)

        // The host activity must implement StepChangeListener, otherwise this cast throws during
        // attach.
        listener = context as StepChangeListener?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Without arguments the step stays 0, which is the first step.
            step = requireArguments().getInt(ARG_STEP)
        }
    }

    interface StepChangeListener {
        fun onStepSelected(stepId: Int)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        val binding: FragmentOnboardStepBinding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_onboard_step, container, false)
        // This local view model shadows the shared field, so this.viewModel below refers to the
        // activity-scoped one.
        val viewModel = OnBoardingStepViewModel(requireContext().applicationContext, step)

        when (step) {
            0 -> WindowStyler.setActivityStatusBarColor(requireActivity(), ColorIds.on_boarding_pregnant_middle)
            1 -> WindowStyler.setActivityStatusBarColor(requireActivity(), ColorIds.on_boarding_conceive_middle)
            2 -> WindowStyler.setActivityStatusBarColor(requireActivity(), ColorIds.on_boarding_kids_middle)
        }

        viewModel.setHost(this.viewModel)
        viewModel.setListener(this)

        val root: View = binding.root
        binding.setViewModel(viewModel)

        return root
    }

    override fun onResume() {
        super.onResume()
        when (step) {
            0 -> OnboardingAnalytics.logStep1Viewed()
            1 -> OnboardingAnalytics.logStep2Viewed()
            2 -> OnboardingAnalytics.logStep3Viewed()
        }
    }

    override fun onStepChanged(stepId: Int) {

        listener?.onStepSelected(stepId)
    }

    companion object {
        private const val ARG_STEP = "extra_identifier"

        /**
         * The step must be set here, because a fragment created any other way has no arguments and
         * shows step 0.
         */
        fun newInstance(step: Int): OnboardingStepFragment {
            val fragment = OnboardingStepFragment()
            val args = Bundle()
            args.putInt(ARG_STEP, step)
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Runs an onboarding flow whose steps are child fragments swapped into one container, with an
 * intro header shown only on the first step. onCreateView inflates the data-bound layout, gets the
 * activity-scoped OnBoardingViewModel, registers this fragment with it as the listener, and shows
 * step 0 on a fresh start. Later steps arrive through onStepChanged, which calls showStep. binding
 * and onBoardingViewModel are lateinit and set in onCreateView, so showStep must not run before
 * it.
 */
package app.onboarding2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.id as ResourceIds
import app.onboarding.databinding.OnboardingBinding
import onboarding.OnBoardingViewModel

open class OnboardingFragment : Fragment(), OnBoardingViewModel.OnOptionSelectedListener {
    lateinit var onBoardingViewModel: OnBoardingViewModel
    lateinit var binding: OnboardingBinding

    /**
     * When nothing in the activity has focus, a new View built from the activity supplies the
     * context used to look up the input method service.
     */
    fun hideKeyboard() {
        var view = requireActivity().currentFocus
        if (view == null) {
            view = View(activity)
        }
        val inputMethodManager: InputMethodManager = view.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * Each call builds a new step fragment and replaces the container's content, so no earlier
     * step instance is reused. The intro views show only for step 0, so showStep(2) hides all
     * three.
     */
    open fun showStep(currentStep: Int) {
        val transaction = childFragmentManager.beginTransaction()
        val currentFragment = OnboardingStepFragment.newInstance(currentStep)
        transaction.replace(ResourceIds.rv_feeds_latest, currentFragment).commit()
        val visibility = if (currentStep == 0) View.VISIBLE else View.GONE
        binding.introHeader.visibility = visibility
        binding.introTitle.visibility = visibility
        binding.introSubtitle.visibility = visibility
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = DataBindingUtil.inflate<OnboardingBinding>(inflater, LayoutIds.fragment_onboarding, container, false).also {
            binding = it
        }

        // Scoping to the activity means every fragment of that activity shares this instance, and
        // it survives this fragment's recreation; setup receives the application context and this
        // fragment as listener.
        onBoardingViewModel = ViewModelProvider(requireActivity()).get(OnBoardingViewModel::class.java).apply {
            setup(requireContext().applicationContext, this@OnboardingFragment)
        }

        binding.viewModel = onBoardingViewModel
        hideKeyboard()
        // On recreation the child fragment manager restores the previous step fragment, so showing
        // step 0 again would replace it.
        if (savedInstanceState == null) {
            showStep(0)
        }
        return root.root
    }

    override fun onStepChanged(currentStep: Int) {
        showStep(currentStep)
    }

    companion object {
        fun create() = OnboardingFragment()
    }
}

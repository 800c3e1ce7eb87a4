/*
 * A confirmation dialog that, when the user accepts, applies for one VIP campaign through the
 * interactor view model and then reacts to the result. create stores the campaign id as an
 * argument, onAttach reads it back, onCreate builds the view model and sets the dialog style, and
 * onCreateView inflates the layout and wires the two buttons. An apply click observes the LiveData
 * from campaignApply. A success saves the application status, notifies the listener and opens a
 * result dialog; any outcome other than null then dismisses this dialog.
 */
package vip.fragments

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import animation.ClipboardUtils
import repository.VIPInteractorViewModel as VipInteractorViewModel
import com.velvovan.app.R.string as ResString
import app.listeners.ApplyListener
import app.log.Logger
import app.prefs.TickledPrefs as AppPrefs
import com.velvovan.app.R.layout as AppLayouts
import com.velvovan.app.R.style as Style
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success
import app.vip.ui.VipDialogBaseBinding
import com.dallenia.vip.members.data.models.VIPCampaignApply
import vip.VipAnalytics

class VIPApplyDialog : DialogFragment() {

    companion object {
        private const val TAG = "VIPApplyDailog"

        /** The dialog for one campaign, whose id it sends when the user applies. */
        fun create(campaignId: Int) = VIPApplyDialog().apply {
            // The id travels as a string: create(42) stores "42", which onAttach reads back into
            // campaignId.
            arguments = Bundle().apply { putString("campaignId", "$campaignId") }
        }
    }

    /**
     * Scoped to this dialog through SavedStateViewModelFactory in onCreate; using it before
     * onCreate throws, since it is lateinit.
     */
    private lateinit var interactor: VipInteractorViewModel

    /**
     * Optional; when null, a successful apply still saves the status and shows the result dialog,
     * but nothing is told.
     */
    private var applyListener: ApplyListener? = null

    fun setListener(listener: ApplyListener) {
        applyListener = listener
    }
    /**
     * Stays "-1" when there are no arguments or the key is missing, and that value is then sent as
     * is.
     */
    private var campaignId: String = "-1"
    private lateinit var mBinding: VipDialogBaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = requireContext().applicationContext as Application
        val factory = SavedStateViewModelFactory(app, this)
        interactor = ViewModelProvider(this, factory).get(VipInteractorViewModel::class.java)
        // setStyle is called in onCreate, before the framework builds the dialog, so the style
        // takes effect.
        setStyle(STYLE_NORMAL, Style.customDailog)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            AppLayouts.popup_layout_apply_confirmation,
            container,
            false
        )

        bindClickListeners()

        mBinding.applyButton.isActivated = true

        return mBinding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            this.campaignId = it.getString("campaignId") ?: "-1"
        }
    }

    private fun bindClickListeners() {
        mBinding.applyButton.setOnClickListener { onApplyClick(it) }
        mBinding.notButton.setOnClickListener { onCancelClick(it) }
    }

    private fun onApplyClick(view: View?) {
        VipAnalytics.instance.trackVipTermsAccepted()
        Logger.debug(TAG, "Applying for VIP campaign $campaignId")
        mBinding.applyButton.isEnabled = false
        val observable = interactor.campaignApply(campaignId)
        // The dialog is the owner, so the observer is removed when this dialog is destroyed.
        // The apply button is disabled so only one observer is added.
        observable.observe(this) { result ->
            onApplyResult(result)
        }
    }


    private fun onCancelClick(view: View?) {
        VipAnalytics.instance.trackVipTermsCancelled()
        dismiss()
    }


    private fun onApplyResult(result: Resource<*>?) {
        when (result) {
            is Success<*> -> {
                // A dialog that is detaching or being removed ignores the result and is not
                // dismissed again.
                if (isDetached || isRemoving) return
                context?.let { context->
                    val data = result.data as VIPCampaignApply
                    data.response?.let {
                        // The status is saved before the listener and the result dialog run, so
                        // both can read it from the prefs.
                        AppPrefs.setVipCampaignApply(context, it.applicationStatus)
                        applyListener?.onApplied()
                        val dialog = ApplyResultDialogFactory.create(it)
                        dialog.show(activity?.supportFragmentManager!!, TAG)
                    } ?: run {
                        Logger.warn(TAG, "null response from vip campaign application api")
                        val message = context.getString(ResString.tapcore_err_something_went_wrong)
                        ClipboardUtils.showToast(context, message)
                    }
                    dismiss()
                }
            }
            is Failure<*> -> {
                // The failure is logged before the guard, so it is recorded even when the dialog
                // is already leaving.
                Logger.error(TAG, "Failure", result.exception)
                if (isDetached || isRemoving) return
                dismiss()
            }
            is Error<*> -> {
                if (isDetached || isRemoving) return
                dismiss()
            }
            // A null result changes nothing: the dialog stays open and the apply button stays
            // disabled.
            null -> Unit
        }
    }


}

/*
 * Shows a data sharing dialog whose texts come from JSON stored in TickledPrefs, and reports the
 * user's choice. Callers build it with newInstance, may attach a listener with setListener, then
 * show it. onCreateView parses and binds the stored data. A button click notifies the listener,
 * records the choice through DataSharingTracker and dismisses, passing the entrance value along.
 */
package app.datasharing.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding5.FragmentDataSharingPopupBinding
import app.log.Logger
import app.network.MoshiProvider
import app.prefs.TickledPrefs
import app.common2.WindowStyler
import app.settings.datasharing.DataSharingTracker
import com.fenrero.datasharing.data.models.DataSharingResponse
import com.fenrero.datasharing.data.models.FeatureGateDataSharing
import com.velvovan.app.R.layout as LayoutIds
import animation.setGone

class FeatureGateDataSharingPopup : DialogFragment() {

    lateinit var mBinding: FragmentDataSharingPopupBinding
    /**
     * Optional, so clicks still track and dismiss when it is null. It is not kept in the
     * arguments, so a recreated popup has no listener until setListener runs again.
     */
    private var listener: FeatureGatePopupListener? = null
    /**
     * Read from the arguments only when parsed data exists; otherwise it stays null and every
     * tracker call receives null.
     */
    private var entrance: String? = null

    fun interface FeatureGatePopupListener {
        // 0 = negative button, 1 = positive button
        fun onResult(result: Int)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment attaches the returned root view itself.
        mBinding = DataBindingUtil.inflate(
            inflater,
            LayoutIds.fragment_data_sharing_popup,
            container,
            false
        )

        var response: DataSharingResponse?
        try {
            val adapter = MoshiProvider.getMoshi().adapter(DataSharingResponse::class.java)
            // A parse failure such as malformed JSON falls to the catch, which logs the raw stored
            // string and leaves response null.
            response = adapter.fromJson(TickledPrefs.getDataSharingData(requireContext()))
        } catch (ex: Exception) {
            Logger.d(
                TAG, "Failed to fetch data sharing popup data",
                ex.toString() + " " + TickledPrefs.getDataSharingData(requireContext())
            )
            response = null
        }

        // When response or its featureGateDataSharing is null, the layout is returned unbound: no
        // texts are set and the buttons get no listeners, so they neither notify nor dismiss.
        response?.featureGateDataSharing?.let { data: FeatureGateDataSharing? ->
            arguments?.let {
                entrance = it.getString("entrance")
            }
            mBinding.image.setGone()
            mBinding.textHelpIcon.setGone()
            mBinding.textHelpDescription.setGone()

            mBinding.textTitle.text = data?.title
            mBinding.textPrimary.text = data?.primaryText

            // The description gets its text even though it was just hidden, so making it visible
            // later shows the secondary text.
            mBinding.textHelpDescription.text = data?.secondaryText

            mBinding.buttonPositive.text = data?.positiveActionText
            mBinding.buttonNegative.text = data?.negativeActionText

            mBinding.buttonPositive.isActivated = true
            mBinding.buttonPositive.isEnabled = true
            mBinding.buttonPositive.setOnClickListener {
                onPositiveClicked(it)
            }
            mBinding.buttonNegative.setOnClickListener { onNegativeClicked(it) }
        }
        return mBinding.root
    }

    private fun onPositiveClicked(view: View) {
        // Each click notifies the listener first, then tracks, then dismisses; accept sends 1 and
        // decline sends 0.
        listener?.onResult(1)
        DataSharingTracker.trackPreliminaryPopupAccepted(entrance)
        this.dismiss()
    }

    private fun onNegativeClicked(view: View) {
        listener?.onResult(0)
        DataSharingTracker.trackPreliminaryPopupDeclined(entrance)
        this.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Runs in onResume, when the dialog window exists, to give full width and content height;
        // shown is tracked on every resume, so returning to the popup counts again.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        DataSharingTracker.trackPreliminaryPopupShown(entrance)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WindowStyler.setWindowBackgroundColor(dialog?.window, 0)
    }

    fun setListener(listener: FeatureGatePopupListener?) {
        this.listener = listener
    }

    companion object FeatureGatePopupFactory {
        private const val TAG = "FeatureGateDataSharingPopup"

        fun newInstance(
            entrance: String
        ): FeatureGateDataSharingPopup {
            val popup = FeatureGateDataSharingPopup()
            val args = Bundle()
            // Fragment arguments are restored on recreation, so entrance survives it.
            args.putString("entrance", entrance)
            popup.arguments = args
            return popup
        }
    }
}

/*
 * Shows a popup confirming that data sharing should stop, filled from a JSON response stored in
 * app preferences and parsed with Moshi. Callers create it through newInstance with an entrance
 * string, which is passed to every tracking call, and register a DataSharingListener through
 * setListener. Each button stores a choice code, tells the listener, logs a tracking event and
 * dismisses. onDismiss then reports -1 only when no button set a code, so the listener hears one
 * code per close.
 */
package app.datasharing.ui

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.velvovan.app.R
import app.databinding5.FragmentDataSharingPopupBinding
import app.network.MoshiProvider
import app.prefs.TickledPrefs as AppPreferences
import app.settings.datasharing.DataSharingTracker
import app.common2.WindowStyler
import animation.setGone
import com.fenrero.datasharing.data.models.DataSharingResponse

class DataSharingDialogFragment : DialogFragment() {

    lateinit var binding: FragmentDataSharingPopupBinding
    private var listener: DataSharingListener? = null
    private var entrance: String? = null
    /**
     * Choice code: -1 until a button is pressed, 0 for positive and 1 for negative; onDismiss
     * reads it to decide whether to report a plain close.
     */
    private var selectedOption: Int = -1

    companion object {

        /**
         * Entrance goes into the arguments bundle so it is kept when the system recreates the
         * fragment; onCreateView reads it back.
         */
        fun newInstance(entrance: String): DataSharingDialogFragment {
            val fragment = DataSharingDialogFragment()
            val args = Bundle()
            args.putString("entrance", entrance)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_data_sharing_popup, container, false)

        val parser = MoshiProvider.moshi.adapter(DataSharingResponse::class.java)

       // If the stored data has no stopDataSharing block, the layout is returned without text or
       // click handlers, and entrance stays null.
       val dataSharingResponse = parser.fromJson(AppPreferences.instance.getDataSharingData(requireContext()))
       val stopDataSharingResponse = dataSharingResponse?.stopDataSharing
       if (stopDataSharingResponse != null) {
          arguments?.let {
              entrance = it.getString("entrance")
          }

         binding.image.setGone()
         binding.textHelpIcon.setGone()

          binding.textTitle.setText(stopDataSharingResponse.title)
          binding.textPrimary.setText(stopDataSharingResponse.primaryText)
          binding.textSecondary.setText(stopDataSharingResponse.secondaryText)
          binding.buttonPositive.setText(stopDataSharingResponse.positiveActionText)
          binding.buttonNegative.setText(stopDataSharingResponse.negativeActionText)


          binding.buttonPositive.isActivated = true
          binding.buttonPositive.isEnabled = true

          binding.buttonPositive.setOnClickListener { onPositiveClicked(it) }
          binding.buttonNegative.setOnClickListener { onNegativeClicked(it) }
       }
        return binding.root
    }

    fun onPositiveClicked(view: View) {
        // The code is set before dismiss(), because dismiss leads to onDismiss, which would
        // otherwise report -1 as well.
        selectedOption = 0
        listener?.onOptionSelected(0)
        DataSharingTracker.trackStopSharingConfirmed(entrance)

        dismiss()
    }

    fun onNegativeClicked(view: View) {
        selectedOption = 1
        listener?.onOptionSelected(1)
        DataSharingTracker.trackStopSharingCancelled(entrance)
        dismiss()
    }


    override fun onDismiss(dialog: DialogInterface) {
        // Reports -1 when the dialog is closed without choosing an option.
        if (selectedOption == -1) {
            listener?.onOptionSelected(selectedOption)
        }
        super.onDismiss(dialog)
    }

    fun setListener(listener: DataSharingListener?) {
        this.listener = listener
    }

    interface DataSharingListener {

        fun onOptionSelected(selectedOption: Int)
    }

    override fun onResume() {
        super.onResume()

        // Widens the dialog window to full width, while its height follows the content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Runs on every resume, so the shown event is logged again each time the dialog comes back
        // to the foreground.
        DataSharingTracker.trackStopSharingPopupShown(entrance)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WindowStyler.setWindowBackgroundColor(
            dialog?.window, Color.TRANSPARENT
        )
    }
}

package app.datasharing.ui

import android.os.Bundle
import android.content.DialogInterface
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.databinding5.FragmentDataSharingPopupBinding
import app.log.Logger
import app.network.MoshiProvider
import app.prefs.TickledPrefs
import app.common2.WindowStyler
import app.settings.datasharing.DataSharingTracker
import com.bumptech.glide.Glide
import com.fenrero.datasharing.data.models.DataSharingResponse
import com.bumptech.glide.request.RequestOptions as ImageLoadOptions
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.drawable as ResDrawable
import animation.setGone

/**
 * Consent dialog built from the DataSharingResponse JSON in prefs. It reports 1 for positive, 0
 * for negative and -1 for a dismissal without a button.
 */
class DataSharingPopup : DialogFragment() {

    lateinit var mBinding: FragmentDataSharingPopupBinding
    private var listener: DataSharingPopupListener? = null
    private var entrance: String? = null

    // -1 until a button is clicked, then 1 (positive) or 0 (negative)
    private var result: Int = -1

    fun interface DataSharingPopupListener {
        fun onResult(result: Int)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
            inflater,
            LayoutIds.fragment_data_sharing_popup,
            container,
            false
        )

        val dataSharingJson = TickledPrefs.getDataSharingData(requireContext())

        // With no stored data, or no startDataSharing block, nothing is bound and the buttons get
        // no click listeners. Dismissing the dialog then reports -1.
        val dataSharingResponse = dataSharingJson
            ?.let {
                MoshiProvider.getMoshi().adapter(DataSharingResponse::class.java)
                    .fromJson(it)
            }

        dataSharingResponse
            ?.startDataSharing
            ?.let { data ->

                arguments?.let {
                    entrance = it.getString("entrance")
                }

                Glide.with(this)
                    .load(data.icon)
                    .apply(
                        ImageLoadOptions()
                            .placeholder(ResDrawable.placeholder_rect)
                            .error(ResDrawable.placeholder_rect)
                    )
                    .into(mBinding.image)

                Glide.with(this)
                    .load(data.secondaryIcon)
                    .apply(
                        ImageLoadOptions()
                            .placeholder(ResDrawable.placeholder_rect)
                            .error(ResDrawable.placeholder_rect)
                    )
                    .into(mBinding.textHelpIcon)

                // Opened from settings, the help text and icon are hidden. getBoolean returns
                // false when the key is absent, so those views stay visible by default.
                arguments?.getBoolean(ARG_IS_FROM_SETTINGS)?.let {
                    if (it) {
                        mBinding.textHelpDescription.setGone()
                        mBinding.textHelpIcon.setGone()
                    }
                }

                mBinding.textTitle.text = data.title
                mBinding.textPrimary.text = data.primaryText
                mBinding.textHelpDescription.text = data.secondaryText
                mBinding.buttonPositive.text = data.positiveActionText
                mBinding.buttonNegative.text = data.negativeActionText

                mBinding.buttonPositive.apply {
                    isActivated = true
                    isEnabled = true
                    setOnClickListener(::onPositiveClicked)
                }

                mBinding.buttonNegative.setOnClickListener(::onNegativeClicked)
            }

        return mBinding.root
    }

    private fun onPositiveClicked(view: View) {
        // Set before dismiss() so that onDismiss does not also report -1.
        result = 1
        listener?.onResult(1)
        DataSharingTracker.trackPreliminaryPopupAccepted(entrance)
        this.dismiss()
    }

    private fun onNegativeClicked(view: View) {
        result = 0
        listener?.onResult(0)
        DataSharingTracker.trackPreliminaryPopupDeclined(entrance)
        this.dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Back press or an outside touch reaches here with result still -1, so the listener hears
        // exactly one result per dialog.
        if (result == -1) {
            listener?.onResult(-1)
        }

        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // Full width, height fitted to content. This is set here because the dialog window exists
        // by now.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Logged on every resume, so returning to the foreground counts as another show.
        DataSharingTracker.trackPreliminaryPopupShown(entrance)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WindowStyler.setWindowBackgroundColor(dialog?.window, Color.TRANSPARENT)
    }

    /**
     * Commits allowing state loss so that showing after the state is saved does not throw, at the
     * cost of the popup possibly not being restored. Any other IllegalStateException is logged and
     * the popup is not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val trans = manager.beginTransaction()
            trans.add(this, tag)
            trans.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            Logger.d(TAG, "Error DataSharingPopup : $e")
        }
    }

    /**
     * The listener lives only in this field, not in arguments. A recreated popup has no listener
     * until this is called again.
     */
    fun setListener(listener: DataSharingPopupListener?) {
        this.listener = listener
    }

    companion object DataSharingPopupFactory {
        private const val ARG_IS_FROM_SETTINGS = "is_from_settings"
        private const val TAG = "DataSharingPopup"

        /**
         * The entrance is stored under "entrance" and read back in onCreateView for tracking.
         */
        fun newInstance(
            isFromSettings: Boolean,
            entrance: String
        ): DataSharingPopup {
            val popup = DataSharingPopup()
            val args = Bundle()
            args.putBoolean(ARG_IS_FROM_SETTINGS, isFromSettings)
            args.putString("entrance", entrance)
            popup.arguments = args
            return popup
        }
    }
}

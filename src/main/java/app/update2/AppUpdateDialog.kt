/*
 * A dialog fragment that prompts the user to update the app. newInstance stores an AppUpdate in
 * the arguments under "appUpdate". onAttach reads it back, and onViewCreated fills the binding
 * from it. Without that argument the views stay empty and have no click handlers. The proceed
 * button opens the app store. A mandatory update hides the cancel button and keeps the dialog open
 * after proceed.
 */
package app.update2

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.binding.FragmentAppUpdateDialogBinding
import app.common2.AppRater
import app.common2.WindowStyler
import app.cart.DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.bumptech.glide.Glide
import com.fenrero.dtos.AppUpdate

class AppUpdateDialog : DialogFragment() {
    lateinit var binding: FragmentAppUpdateDialogBinding
    private var appUpdate: AppUpdate? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The key must match the one used in newInstance, or appUpdate stays null.
        arguments?.let { appUpdate = it.getParcelable("appUpdate") }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAppUpdateDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A transparent window lets the layout's own background and shape show instead of the
        // default dialog frame.
        WindowStyler.setWindowBackgroundColor(dialog?.window, Color.TRANSPARENT)
        appUpdate?.let { appUpdate ->
            binding.patvTitle.text = appUpdate.title
            binding.patvMessage.text = appUpdate.message

            binding.patvProceed.text = appUpdate.positiveBtn
            binding.patvProceed.isActivated = true
            binding.patvProceed.isEnabled = true
            // Cancel is shown only when there is non-empty negative text and the update is
            // optional. Otherwise it is removed from the layout.
            if (!TextUtils.isEmpty(appUpdate.negativeBtn) && !appUpdate.isMandatory) {
                binding.patvCancel.text = appUpdate.negativeBtn
            } else {
                binding.patvCancel.visibility = View.GONE
            }

            // The icon is fit-centered, and the logo serves as both the placeholder while loading
            // and the image on failure.
            Glide.with(this).load(appUpdate.image).apply(com.bumptech.glide.request.RequestOptions.fitCenterTransform().placeholder(DrawableIds.ic_logo_48dp).error(DrawableIds.ic_logo_48dp)).into(binding.activatIcon)
            binding.patvProceed.setOnClickListener {
                AppRater.openAppStore(requireContext())
                // A mandatory update leaves the dialog open after the store opens, so the prompt
                // is still there when the user returns.
                if (!appUpdate.isMandatory) {
                    dialog?.cancel()
                }
            }
            binding.patvCancel.setOnClickListener {
                dialog?.cancel()
            }
        }
    }

    companion object {
        fun newInstance(appUpdate: AppUpdate): AppUpdateDialog {
            val fragment = AppUpdateDialog()
            val args = Bundle()
            args.putParcelable("appUpdate", appUpdate)
            fragment.arguments = args
            return fragment
        }
    }
}

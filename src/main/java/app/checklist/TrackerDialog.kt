/*
 * Builds a simple message dialog whose content comes entirely from its arguments bundle, filled in
 * by newInstance. When the dialog is created, isPregnancy picks one of two layouts; both show an
 * optional title, message, button text and optional image, and the kid layout also shows the
 * child's name and photo. After the view exists, the window is made transparent, full width and
 * not closable by outside touches.
 */
package app.checklist

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import app.common2.WindowStyler
import app.engine.database.tracker.KidsEntity
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds

import animation.setGone
import animation.setImageDrawableRes

import app.databinding.TrackerDialogBinding
import app.databinding.TrackerKidBinding

import com.bumptech.glide.Glide

class TrackerDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val msg = arguments?.getString("message", null)
        val title = arguments?.getString("title", null)
        val positive = arguments?.getString("positive", null)
        // With no arguments, or no stored image, this is 0, which hides the image.
        val image = arguments?.getInt("image") ?: 0
        val isPregnancy = arguments?.getBoolean("isPregnancy") ?: false

        if(isPregnancy){
            val binding = DataBindingUtil.inflate<TrackerDialogBinding>(inflater, LayoutIds.fragment_tracker_dialog, container, false)

            // Null or empty titles hide the view; the text is still assigned, which is harmless.
            if(TextUtils.isEmpty(title)){
                binding.textTitle.setGone()
            }

            binding.textTitle.text = title

            binding.message.text = msg
            binding.dismiss.text = positive
            binding.dismiss.isActivated = true

            if (image == 0) {
                binding.image.setGone()
            } else {
                binding.image.setImageDrawableRes(image)
            }
            binding.dismiss.setOnClickListener(::onPregnancyDismissClick)
            return binding.root
        }

        // Layout for the kid variant, used whenever isPregnancy is false.
        val binding = DataBindingUtil.inflate<TrackerKidBinding>(inflater, LayoutIds.fragment_tracker_kid, container, false)

        if(TextUtils.isEmpty(title)){
            binding.textTitle.setGone()
        }

        binding.textTitle.text = title

        binding.message.text = msg
        binding.dismiss.text = positive
        binding.dismiss.isActivated = true

        if (image == 0) {
            binding.image.setGone()
        } else {
            binding.image.setImageDrawableRes(image)
        }
        binding.dismiss.setOnClickListener(::onKidDismissClick)
        // Info may be null, leaving the name empty and giving Glide a null source.
        val info = arguments?.getParcelable<KidsEntity>("kidsInfo")
        binding.kidsName.text = info?.name
        Glide.with(this).load(info?.image)
            .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform().placeholder(DrawableIds.ic_kid_placeholder).error(DrawableIds.ic_kid_placeholder))
            .into(binding.image)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WindowStyler.setWindowBackgroundColor(dialog?.window, Color.TRANSPARENT)
        dialog?.apply {
            // Only touches outside are ignored; this call does not change how the back button
            // behaves.
            setCanceledOnTouchOutside(false)
            // Width is set after the view is created, when the dialog window exists.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun onPregnancyDismissClick(view: View) {
        dismiss()
    }

    private fun onKidDismissClick(view: View) {
        dismiss()
    }

    companion object {
        /**
         * Title may be null and info may be null; image 0 means no image.
         */
        fun newInstance(isPregnancy: Boolean, title: String?, message: String, positive: String, image: Int, info: KidsEntity?): TrackerDialog {
            val dialog = TrackerDialog()
            val args = Bundle()
            args.putBoolean("isPregnancy", isPregnancy)
            args.putString("title", title)
            args.putString("message", message)
            args.putString("positive", positive)
            args.putParcelable("kidsInfo", info)
            args.putInt("image", image)
            dialog.arguments = args
            return dialog
        }
    }
}

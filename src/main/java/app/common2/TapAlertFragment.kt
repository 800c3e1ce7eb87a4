/*
 * Shows a full-width dialog on a transparent window, filling its title, message, two buttons and
 * optional image from the arguments Bundle that Factory.newInstance writes. onViewCreated runs
 * bindViews, then bindContent, then setupClickListeners, because the later two use the lateinit
 * view fields. Each empty or missing text hides its view, and the image uses a drawable resource
 * first, then a URL, and otherwise hides. A button click dismisses the dialog, then passes a fixed
 * key and the original arguments to the listener.
 */
package app.common2

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import animation.loadBlurredImage
import animation.setGone
import animation.setImageDrawableRes
import animation.setVisible
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.velvovan.app.R.id as IdIds
import com.velvovan.app.R.layout as LayoutIds

open class TapAlertFragment : DialogFragment() {

    /**
     * Held only in memory and not in arguments, so a fragment the system recreates from its
     * arguments has no listener until setListener is called again.
     */
    private var listener: ((String, Bundle?) -> Unit)? = null

    private lateinit var textTitle: MaterialTextView
    private lateinit var textDescription: AppCompatTextView
    private lateinit var buttonPrimary: MaterialButton
    private lateinit var buttonSecondary: MaterialButton
    private lateinit var image: AppCompatImageView







    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_tap_alert, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WindowStyler.setWindowBackgroundColor(dialog?.window, Color.TRANSPARENT)

        bindViews(view)
        bindContent()
        setupClickListeners()
    }

    fun setListener(listener: ((String, Bundle?) -> Unit)?) {
        this.listener = listener
    }

    private fun bindViews(view: View) {
        buttonPrimary = view.findViewById(IdIds.button_primary)
        buttonSecondary = view.findViewById(IdIds.button_secondary)
        textTitle = view.findViewById(IdIds.text_title)
        textDescription = view.findViewById(IdIds.text_description)
        image = view.findViewById(IdIds.image)
    }

    private fun bindContent() {
        buttonPrimary.isActivated = true


        // Get argument values

        val message = arguments?.getString("message", null)
        val title = arguments?.getString("title", null)
        val primary = arguments?.getString("primary", null)
        val secondary = arguments?.getString("secondary", null)
        // getInt returns 0 for a missing key, and null arguments also fall back to 0, which the
        // image branch below treats as no drawable.
        val image = arguments?.getInt("image") ?: 0
        val image_url = arguments?.getString("image_url", null)

        // the alert title
        if (title.isNullOrEmpty()) {
            textTitle.setGone()
        } else {
            textTitle.text = title
        }

        // the alert message
        if (message.isNullOrEmpty()) {
            textDescription.setGone()
        } else {
            textDescription.text = message
        }

        // the primary button
        if (primary.isNullOrEmpty()) {
            buttonPrimary.setGone()
        } else {
            buttonPrimary.text = primary
        }

        // the secondary button
        if (secondary.isNullOrEmpty()) {
            buttonSecondary.setGone()
        } else {
            buttonSecondary.text = secondary
        }

        // the alert image
        if (image != 0) {
            this.image.setVisible()
            this.image.setImageDrawableRes(image)
        } else if (!image_url.isNullOrEmpty()) {
            this.image.setVisible()
            // Glide.with(this) ties the request to this fragment's lifecycle, so the load stops
            // with the fragment.
            val requestManager = Glide.with(this)
            this.image.loadBlurredImage(requestManager, image_url)
        } else {
            this.image.setGone()
        }

    }

    private fun setupClickListeners() {
        buttonPrimary.setOnClickListener(this::onPrimaryClicked)
        buttonSecondary.setOnClickListener(this::onSecondaryClicked)
    }

    private fun onPrimaryClicked(view: View) {
        // Dismissal comes first; the listener then gets its key and the same Bundle built in
        // newInstance, so it can read back the title or image to tell which alert fired.
        dismiss()
        listener?.invoke("button_primary_primary", arguments)
    }

    private fun onSecondaryClicked(view: View) {
        dismiss()
        listener?.invoke("button_secondary_secondary", arguments)
    }

    override fun onResume() {
        super.onResume()
        // Applied on each resume, once the dialog window exists, to make it full width with height
        // following its content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }



    companion object Factory {
        fun newInstance(
            title: String? = null,
            message: String? = null,
            primary: String? = null,
            secondary: String? = null,
            image: Int = 0,
            image_url: String? = null,
            listener: ((String, Bundle?) -> Unit)? = null
        ) : TapAlertFragment {
            return TapAlertFragment().apply {
                // Every key is written even when its value is null or 0, and bindContent reads
                // them back under the same names, so a key renamed here must be renamed there too.
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("message", message)
                    putString("primary", primary)
                    putString("secondary", secondary)
                    putInt("image", image)
                    putString("image_url", image_url)
                }
                setListener(listener)
            }
        }
    }

}

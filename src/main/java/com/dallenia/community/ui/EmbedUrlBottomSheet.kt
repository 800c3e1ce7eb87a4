/*
 * A dialog that asks the user for a web link and hands a valid one to an EmbedUrlListener.
 * onCreateView inflates the layout, adds one icon per platform named in the remote config string
 * "embed_supported_platforms", and wires the input field and the two buttons. Submitting checks
 * the text against Patterns.WEB_URL: a match goes to onUrlEntered and closes the dialog, anything
 * else leaves an error on the field. The listener has to be set through setListener, and onStopped
 * is sent each time the fragment stops.
 */
package com.dallenia.community.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.velvovan.app.R.dimen as DimenIds
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds
import com.velvovan.app.R.style as StyleIds
import app.ui.binding4.SearchBarBinding
import com.bumptech.glide.Glide
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONArray

/**
 * Built through create() with no arguments, so the listener is the only state the caller supplies,
 * and it is not kept when the fragment is recreated.
 */
class EmbedUrlBottomSheet : DialogFragment() {

    private lateinit var binding: SearchBarBinding
    /**
     * Stays null until setListener is called; every call on it uses ?. so the dialog still works
     * without a listener and just reports nothing.
     */
    private var listener : EmbedUrlListener? = null

    companion object {
        fun create() : EmbedUrlBottomSheet {
            return EmbedUrlBottomSheet()
        }
    }

    private fun onSubmitClicked(view: View) {
        val url = binding.inputField.text.toString()

        // matches() checks the whole text against the pattern, so a link with extra words around
        // it is rejected and the dialog stays open.
        if (Patterns.WEB_URL.matcher(url).matches()) {
            listener?.onUrlEntered(url)
            dismiss()
        } else {
            binding.inputField.error = getString(StringIds.community_embed_url_validation_error)
        }
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    // Adds an icon for each platform listed in the remote config JSON array
    private fun loadSupportedPlatforms() {
        val firebase = FirebaseRemoteConfig.getInstance()
        val supportedPlatforms = firebase.getString("embed_supported_platforms")
        // The value must be a JSON array of objects, each with a string "key"; JSONArray,
        // getJSONObject and getString throw on any other shape, while an empty value adds no
        // icons.
        if (TextUtils.isEmpty(supportedPlatforms).not()) {
            val jsonArray = JSONArray(supportedPlatforms)
            val size = jsonArray.length()

            for (i in 0 until size) {
                val platform = jsonArray.getJSONObject(i)
                val platformName = platform.getString("key")
                if (TextUtils.isEmpty(platformName).not()) {
                    val imageView = ImageView(requireContext())
                    loadPlatformIcon(platformName, imageView)
                    // The view is added before its layoutParams are read, because actionRow fills
                    // them in on addView; the cast expects actionRow to hand back
                    // LinearLayoutCompat params.
                    binding.actionRow.addView(imageView)
                    val dimensionSize = resources.getDimension(DimenIds.embed_supported_platform_icon_height_width).toInt()
                    (imageView.layoutParams as LinearLayoutCompat.LayoutParams).apply {
                        // The end margin is a third of the icon size, for example a 48 px size
                        // gives 16 px of space after each icon.
                        marginEnd = dimensionSize/3
                        width = dimensionSize
                        height = dimensionSize
                    }
                }
            }
        }
    }

    private fun loadPlatformIcon(platformName: String, imageView: ImageView) {
        // A name missing from this list still gets an icon, the generic circle drawable.
        val resId = when(platformName) {
            "youtube" -> DrawableIds.ic_youtube
            "twitter" -> DrawableIds.ic_twitter
            "tiktok" -> DrawableIds.ic_tik_tok
            "instagram" -> DrawableIds.ic_instagram
            "facebook" -> DrawableIds.ic_face_book
            else -> DrawableIds.ic_circle
        }

        // The circle drawable also serves as the placeholder and the error image, so an icon that
        // fails to load shows as that same circle.
        Glide.with(this).load(resId).apply(com.bumptech.glide.request.RequestOptions.circleCropTransform().placeholder(DrawableIds.ic_circle).error(DrawableIds.ic_circle)).into(imageView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The custom dialog style has to be set in onCreate, before the view and dialog are built.
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.customDailog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.bottom_sheet_embed_url, container, false)

        loadSupportedPlatforms()

        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Only the activated look of the share button follows the text; a click on it
                // still goes through onSubmitClicked and its URL check.
                binding.shareButton.isActivated = s.isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        // followButton acts as the cancel button and only dismisses, without calling the listener.
        binding.followButton.setOnClickListener { onCancelClicked(it) }
        binding.shareButton.setOnClickListener { onSubmitClicked(it) }

        return binding.root
    }

    override fun onStop() {
        super.onStop()
        // This runs on any stop, including dismissal after a submit and the app going to the
        // background, so onStopped can come right after onUrlEntered.
        listener?.onStopped()
    }

    fun setListener(listener: EmbedUrlListener) {
        this.listener = listener
    }

    interface EmbedUrlListener {
        fun onUrlEntered(url: String)
        fun onStopped()
    }
}

/*
 * Shows a full-screen custom toast built from an inflated binding, with text color and icon chosen
 * by a numeric status. showToast and show are thin entry points that lead through showToastByType
 * to showCustomToast.
 */
package app.common2

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import app.databinding5.ItemCustomToastV2Binding
import com.velvovan.app.R.color as ColorIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.drawable as ResDrawable
import android.view.LayoutInflater
import androidx.core.content.ContextCompat

object ToastHelper {

    fun showCustomToast(context: Context?, message: String?, detail: String?, colorText: Int, colorDetail: Int, colorBg: Int, image: Int) {
        // A null context or an empty message shows nothing, while detail is optional and only
        // toggles the second line.
        if (context != null && !TextUtils.isEmpty(message)) {
            val inflater = LayoutInflater.from(context)
            val binding = ItemCustomToastV2Binding.inflate(inflater, null, false)
            // colorBg is passed to getDrawable, so it must be a drawable resource id; every caller
            // here passes custom_toast_background.
            binding.container.background = ContextCompat.getDrawable(context, colorBg)
            binding.message.text = message
            binding.message.setTextColor(ContextCompat.getColor(context, colorText))
            val drawable = ContextCompat.getDrawable(context, image)
            binding.icon.setImageDrawable(drawable)
            if (!TextUtils.isEmpty(detail)) {
                binding.detail.text = detail
                binding.detail.setTextColor(ContextCompat.getColor(context, colorDetail))
                binding.detail.visibility = View.VISIBLE
            } else {
                binding.detail.visibility = View.GONE
            }
            val toast = Toast(context)
            toast.duration = Toast.LENGTH_LONG
            // Gravity.FILL with zero offsets stretches the toast view across the screen, and the
            // duration is always LENGTH_LONG.
            toast.setGravity(Gravity.FILL, 0, 0)
            toast.setView(binding.root)
            toast.show()
        }
    }

    fun showToast(context: Context, message: String?, messageStatus: Int) {
        showToastByType(context, message, messageStatus, null)
    }

    fun show(context: Context, message: String?, messageStatus: Int) = showToast(context, message, messageStatus)

    fun showToastByType(context: Context, message: String?, messageStatus: Int, details: String?) {
        // Status 1 is the orange warning, 2 the red error and 3 the green success. Any other
        // number, such as 0, falls back to the red error look. The status picks only the message
        // color and the icon, while detail text is always white and the background drawable is the
        // same.
        when (messageStatus) {
            1 -> showCustomToast(context, message, details, ColorIds.toast_orange, ColorIds.white, ResDrawable.custom_toast_background, ResDrawable.ic_toast_warning)
            2 -> showCustomToast(context, message, details, ColorIds.toast_red, ColorIds.white, ResDrawable.custom_toast_background, ResDrawable.ic_toast_error)
            3 -> showCustomToast(context, message, details, ColorIds.toast_green, ColorIds.white, ResDrawable.custom_toast_background, ResDrawable.ic_toast_success)
            else -> showCustomToast(context, message, details, ColorIds.toast_red, ColorIds.white, ResDrawable.custom_toast_background, ResDrawable.ic_toast_error)
        }
    }
}

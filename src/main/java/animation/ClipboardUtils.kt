/*
 * Static helpers for short toasts, plain-text clipboard copies, inflaters and the pixel sizes of
 * dimension resources. They hold no state.
 */
package animation

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.widget.Toast
import androidx.annotation.DimenRes
import androidx.fragment.app.Fragment

/** Small Android helpers: toasts, the clipboard, an inflater and dimensions in pixels. */
object ClipboardUtils {
    /**
     * JvmStatic lets Java code call these on the class itself, without going through INSTANCE.
     */
    @JvmStatic
    fun showToast(context: Context, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(fragment: Fragment, message: String?) {
        // A detached fragment has no context, so no toast is shown.
        fragment.context?.let { showToast(it, message) }
    }

    @JvmStatic
    fun getInflater(context: Context): LayoutInflater = LayoutInflater.from(context)

    @JvmStatic
    fun copyText(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The text serves as both the clip's label and its content.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
    }

    @JvmStatic
    fun dimenToPx(context: Context, @DimenRes dimen: Int): Int = context.resources.getDimensionPixelSize(dimen)
}

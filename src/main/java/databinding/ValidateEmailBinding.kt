/*
 * Holds the email verification layout's views, each looked up by id once when the binding is built
 * from its root; inflate creates the layout and wraps it.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputLayout
import com.velvovan.app.R

/** The views of layout validate_email, the email verification page. */
class ValidateEmailBinding(val root: View) {
    /**
     * The toolbar is found through ToolbarLayout, so callers reach it as toolbarLayout.toolbar.
     */
    val toolbarLayout = ToolbarLayout(root)
    val tilEmail: TextInputLayout = root.findViewById(R.id.til_email)
    val txtEmail: EditText = root.findViewById(R.id.txt_email)
    val btnClear: View = root.findViewById(R.id.btn_clear)
    val progress: View = root.findViewById(R.id.progress)
    val btnSendOtp: Button = root.findViewById(R.id.btn_send_otp)

    /** The included toolbar. */
    class ToolbarLayout(root: View) {
        val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    }

    companion object {
        /**
         * Inflated with no parent, so the caller must attach root itself.
         */
        fun inflate(inflater: LayoutInflater) = ValidateEmailBinding(inflater.inflate(R.layout.validate_email, null, false))
    }
}

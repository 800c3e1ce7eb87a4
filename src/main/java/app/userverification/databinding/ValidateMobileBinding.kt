/*
 * Holds the views of the phone verification page, each found by id once when the object is built
 * from its root view; the views of the number row are grouped in MobileInput.
 */
package app.userverification.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.velvovan.app.R
import databinding.ValidateEmailBinding

/** The views of layout validate_mobile, the phone verification page. */
class ValidateMobileBinding(val root: View) {
    val appBar = ValidateEmailBinding.ToolbarLayout(root)
    val mobileInput = MobileInput(root)
    /**
     * Each lookup must find its view, because findViewById returns a platform type and assigning
     * null to these non-null properties throws at construction.
     */
    val btnClear: View = root.findViewById(R.id.btn_clear)
    val progress: View = root.findViewById(R.id.progress)
    val btnValidate: Button = root.findViewById(R.id.btn_validate)
    val btnSendOtp: Button = root.findViewById(R.id.btn_send_otp)

    /** The number's row: country (flag and ISD code) and the number. */
    class MobileInput(root: View) {
        val countryCodeLayout: View = root.findViewById(R.id.country_code_layout)
        val imgFlag: ImageView = root.findViewById(R.id.img_flag)
        val txtIsdCode: TextView = root.findViewById(R.id.txt_isd_code)
        val txtMobile: EditText = root.findViewById(R.id.txt_mobile)
    }

    companion object {
        /**
         * Inflates with no parent, so the root is not attached and its layout parameters are not
         * resolved against any container.
         */
        fun inflate(inflater: LayoutInflater) = ValidateMobileBinding(inflater.inflate(R.layout.validate_mobile, null, false))
    }
}

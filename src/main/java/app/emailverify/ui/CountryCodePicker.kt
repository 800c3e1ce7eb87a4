/*
 * Shows the phone countries from getCountryCodeProvider as a dialog list and hands the tapped one
 * to the parent fragment when that fragment implements OnCountryCodeSelectedListener; otherwise
 * the tap is dropped.
 */
package app.emailverify.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.config.BaseConfig
import app.userverification.PhoneUtils
import com.dallenia.userverification.dtos.CountryCode

/** The list of phone countries; the one picked goes to the parent page's listener. */
open class CountryCodePicker : DialogFragment() {
    interface OnCountryCodeSelectedListener {
        fun onCountryCodeSelected(countryCode: CountryCode)
    }

    /** Where the countries listed come from. */
    open fun getCountryCodeProvider(): BaseConfig = PhoneUtils.phoneCountryHelper

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val codes = getCountryCodeProvider().countryCodes(requireContext())
        // Labels are built from codes in order, so which indexes the same country; each label is
        // the first display name value, or empty, then the ISD code in parentheses.
        return AlertDialog.Builder(requireContext())
            .setItems(codes.map { "${it.displayName.values.firstOrNull().orEmpty()} (${it.isdCode})" }.toTypedArray()) { _, which ->
                (parentFragment as? OnCountryCodeSelectedListener)?.onCountryCodeSelected(codes[which])
            }.create()
    }

    companion object {
        fun create() = CountryCodePicker()
    }
}

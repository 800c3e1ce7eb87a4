/*
 * Builds an AlertDialog whose items come from CountryCodeHelper and passes the tapped CountryCode
 * to the parent fragment through Listener. Nothing is kept between creations, so each dialog
 * rereads the list.
 */
package countrypicker

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dallenia.loginsignupv2.validators.CountryCodeHelper
import com.dallenia.userverification.dtos.CountryCode

/**
 * Lists the countries of CountryCodeHelper; the one tapped goes to the parent fragment, which
 * must be a [Listener].
 */
class CountryCodePickerFragment : DialogFragment() {

    /**
     * The parent fragment must implement this, or the cast in the item handler throws
     * ClassCastException on tap.
     */
    interface Listener {
        fun onCountryCodePicked(countryCode: CountryCode)
    }

    companion object {
        fun newInstance() = CountryCodePickerFragment()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val codes = CountryCodeHelper.countryCodes(requireContext())
        // Labels keep the order of codes, so the position which in the handler picks the same
        // CountryCode. For example, displayName {en=Chile} with isdCode 56 reads Chile (56).
        val names = codes.map { "${it.displayName.values.firstOrNull().orEmpty()} (${it.isdCode})" }
        return AlertDialog.Builder(requireContext())
            .setItems(names.toTypedArray()) { _, which ->
                (requireParentFragment() as Listener).onCountryCodePicked(codes[which])
            }
            .create()
    }
}

/*
 * Formats a row's billing address into a multi-line string and sets it on a text view, skipping
 * any blank part. A null billingInformation counts as blank in every check, so the text view gets
 * an empty string.
 */
package app.cart.row

import android.text.TextUtils
import androidx.appcompat.widget.AppCompatTextView
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem
import com.dallenia.ecommerce.address.models.BillingInformation

class BillingDetailsRow(val billingInformation: BillingInformation?) :
    BaseRowItem() {
    override fun getLayoutId(): Int = LayoutIds.row_billing_details

    companion object {
        @JvmStatic
        fun bindAddress(textView: AppCompatTextView, viewHolder: BillingDetailsRow) {
            // With address "1 Main", subDistrict "Ana", district "Bo", postalCode "10110",
            // province "Pe" and country "Ca", the text is "1 Main,\nAna,\nBo - 10110\nPe, Ca".
            val address = StringBuilder()
            if (!TextUtils.isEmpty(viewHolder.billingInformation?.address)) {
                address.append(viewHolder.billingInformation?.address).append(",\n")
            }
            if (!TextUtils.isEmpty(viewHolder.billingInformation?.subDistrict)) {
                address.append(viewHolder.billingInformation?.subDistrict).append(",\n")
            }
            if (!TextUtils.isEmpty(viewHolder.billingInformation?.district)) {
                address.append(viewHolder.billingInformation?.district)
            }
            if (!TextUtils.isEmpty(viewHolder.billingInformation?.postalCode)) {
                address.append(" - ").append(viewHolder.billingInformation?.postalCode).append("\n")
            } else if (!TextUtils.isEmpty(viewHolder.billingInformation?.district)) {
                address.append("\n")
            }
            if (!TextUtils.isEmpty(viewHolder.billingInformation?.province)) {
                address.append(viewHolder.billingInformation?.province)
            }
            // The ", " prefix goes on whenever country is set, even if province was blank.
            if (!TextUtils.isEmpty(viewHolder.billingInformation?.country)) {
                address.append(", ").append(viewHolder.billingInformation?.country)
            }
            textView.text = address.toString()
        }
    }
}

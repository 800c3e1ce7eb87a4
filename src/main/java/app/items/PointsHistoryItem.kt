/*
 * Shows one points transaction in the points history, with two binding adapters that colour the
 * amount and its sign by transaction type.
 */
package app.items

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import base.BaseRowItem
import com.velvovan.app.R.color as ColorRes
import com.velvovan.app.R.layout as LayoutRes
import com.velvovan.rewards.data.dtos.SectionData

class PointsHistoryItem(val title: String, val mSectionData: SectionData, private val listener: PointsListener) : BaseRowItem() {

    override fun getLayoutId() = LayoutRes.row_points_history_data

    companion object {
        @JvmStatic
        @BindingAdapter("app:points")
        fun bindPoints(pointTextView: AppCompatTextView, model: PointsHistoryItem) {
            model.run {
                // Only the exact lowercase "credit" counts as a credit; any other type is coloured
                // as a debit. The amount is printed as stored, and its sign lives in the separate
                // sign view.
                if (mSectionData.transactionType == "credit") {
                    pointTextView.setTextColor(ContextCompat.getColor(pointTextView.context,ColorRes.points_credit))
                    pointTextView.text = mSectionData.transactionValue.toString()
                } else {
                    pointTextView.setTextColor(ContextCompat.getColor(pointTextView.context,ColorRes.points_debit))
                    pointTextView.text = mSectionData.transactionValue.toString()
                }
            }
        }

        @JvmStatic
        @BindingAdapter("app:sign")
        fun bindSign(
            signTextView: AppCompatTextView,
            model: PointsHistoryItem
        ) {
            model.run {
                if (mSectionData.transactionType == "credit") {
                    signTextView.setTextColor(ContextCompat.getColor(signTextView.context, ColorRes.points_credit))
                    // A zero amount shows no sign in either branch: a credit of 0 renders an empty
                    // sign and "0", while a credit of 25 renders "+" and "25".
                    signTextView.text =if(mSectionData.transactionValue == 0)"" else"+"
                } else {
                    signTextView.setTextColor(ContextCompat.getColor(signTextView.context,ColorRes.points_debit))
                    signTextView.text = if(mSectionData.transactionValue == 0)"" else "-"
                }
            }
        }
    }

    interface PointsListener {

    }
}

package app.vip.ui

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import app.interactions.CreditHistoryRow
import app.ui.binding.HandBinding
import com.velvovan.app.R

/** A credit history entry (row_vip_credit_history): its image, source and value; a redeemed voucher's tap opens it. */
class CreditHistoryRowBinding(component: DataBindingComponent?, root: View) :
    HandBinding<CreditHistoryRow>(component, root, CreditHistoryRow::class.java) {
    override fun bind(row: CreditHistoryRow) {
        CreditHistoryRow.bindImage(root.findViewById(R.id.img_credit), row)
        root.findViewById<TextView>(R.id.txt_credit_source).text = row.history.creditSource
        root.findViewById<TextView>(R.id.txt_credit_value).text = row.history.value
        root.setOnClickListener(row::onRedeemClick)
    }
}

package app.ui.binding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.velvovan.app.R

/** The products help sheet (products_help_bottom_sheet): its text, share and FAQ buttons. */
class ProductsHelpBottomSheetBinding(component: DataBindingComponent?, root: View) : HandBinding<Any>(component, root, null) {
    val infoText: TextView = root.findViewById(R.id.info_text)
    val shareButton: View = root.findViewById(R.id.share_button)
    val faqButton: View = root.findViewById(R.id.faq_button)
}

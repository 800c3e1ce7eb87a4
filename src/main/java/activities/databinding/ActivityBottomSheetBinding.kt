package activities.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import app.ui.binding.HandBinding
import com.velvovan.app.R

/** The activities info sheet (fragment_activity_bottom_sheet): its text and two buttons (views by id). */
class ActivityBottomSheetBinding(component: DataBindingComponent?, root: View) : HandBinding<Any>(component, root, null) {

    val descriptionText: AppCompatTextView = root.findViewById(R.id.description_text)

    val shareButton: View = root.findViewById(R.id.share_button)

    val faqButton: View = root.findViewById(R.id.faq_button)
}

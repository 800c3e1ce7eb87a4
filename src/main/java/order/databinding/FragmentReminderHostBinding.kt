/*
 * Hand-written view binding that inflates the reminder host layout and holds its root.
 */
package order.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velvovan.app.R

/** View binding for fragment_reminder_host: the container of the kick reminders list. */
class FragmentReminderHostBinding private constructor(val root: View) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentReminderHostBinding {
            // The layout is inflated detached and then added by hand, so root is always the
            // layout's own view; a null parent leaves it unattached.
            val root = inflater.inflate(R.layout.fragment_reminder_host, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentReminderHostBinding(root)
        }
    }
}

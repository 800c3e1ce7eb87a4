/*
 * Hosts SetReminderFragment inside reminder_container. The child is added only when the container
 * is empty, so a restored child fragment is not added a second time.
 */
package app.telbedex.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import animation.addChildFragment
import telbedex.R
import order.databinding.FragmentReminderHostBinding

class ReminderHostFragment : Fragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (childFragmentManager.findFragmentById(R.id.reminder_container) == null) {
            addChildFragment(R.id.reminder_container, SetReminderFragment())
                ?.commit()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        return FragmentReminderHostBinding.inflate(layoutInflater, container, false).root
    }
}

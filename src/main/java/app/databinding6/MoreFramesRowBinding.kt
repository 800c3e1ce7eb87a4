package app.databinding6

import android.view.View
import androidx.databinding.DataBindingComponent
import app.privario.rows.MoreFramesViewModel
import app.ui.binding.HandBinding

/** The frame strip's last tile (row_more_frames): a tap opens all the frames. */
class MoreFramesRowBinding(component: DataBindingComponent?, root: View) :
    HandBinding<MoreFramesViewModel>(component, root, MoreFramesViewModel::class.java) {

    override fun bind(row: MoreFramesViewModel) = root.setOnClickListener { row.onMoreFramesClicked(it) }
}

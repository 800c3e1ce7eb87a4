package app.databinding6

import android.view.View
import androidx.databinding.DataBindingComponent
import app.privario.rows.NoFrameViewModel
import app.ui.binding.HandBinding

/** The frame strip's first tile (row_no_frame): a tap takes the frame off. */
class NoFrameRowBinding(component: DataBindingComponent?, root: View) :
    HandBinding<NoFrameViewModel>(component, root, NoFrameViewModel::class.java) {

    override fun bind(row: NoFrameViewModel) = root.setOnClickListener { row.onRemoveFrameClicked(it) }
}

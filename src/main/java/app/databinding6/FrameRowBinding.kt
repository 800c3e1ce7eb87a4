package app.databinding6

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent
import app.privario.rows.FrameItemViewModel
import app.ui.binding.HandBinding
import com.velvovan.app.R

/** A frame of the frames screen's grid (row_frame): its preview, its premium mark, a tap picks it (views by id). */
class FrameRowBinding(component: DataBindingComponent?, root: View) :
    HandBinding<FrameItemViewModel>(component, root, FrameItemViewModel::class.java) {

    private val preview: AppCompatImageView = root.findViewById(R.id.img_frame_preview)
    private val premium: View = root.findViewById(R.id.txt_frame_premium)

    override fun bind(row: FrameItemViewModel) {
        FrameItemViewModel.bindPreview(preview, row)
        premium.visibility = if (row.getPremium()) View.VISIBLE else View.GONE
        root.setOnClickListener { row.onFrameClicked(it) }
    }
}

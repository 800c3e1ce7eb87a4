package app.databinding6

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent
import app.privario.rows.StickerViewModel
import app.ui.binding.HandBinding
import com.velvovan.app.R

/** A frame of the sticker editor's frame strip (row_sticker): its image; a tap picks it. */
class StickerRowBinding(component: DataBindingComponent?, root: View) :
    HandBinding<StickerViewModel>(component, root, StickerViewModel::class.java) {

    private val image: AppCompatImageView = root.findViewById(R.id.sticker_image)

    override fun bind(row: StickerViewModel) {
        StickerViewModel.bindImage(image, row)
        root.setOnClickListener { row.onClick(it) }
    }
}

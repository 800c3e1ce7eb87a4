/*
 * Binds one sticker category cell. bind sets the icon through bindImage, copies the selected flag
 * onto the root's selected state and sets the click; watched returns the selected observable.
 */
package app.databinding6

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.Observable
import app.privario.rows.StickerCategoryViewModel
import app.ui.binding.HandBinding
import com.velvovan.app.R

/** A sticker category of the sticker editor's strip (row_sticker_category): its icon, marked while selected. */
class StickerCategoryRowBinding(component: DataBindingComponent?, root: View) :
    HandBinding<StickerCategoryViewModel>(component, root, StickerCategoryViewModel::class.java) {

    private val icon: AppCompatImageView = root.findViewById(R.id.icon)

    override fun bind(row: StickerCategoryViewModel) {
        StickerCategoryViewModel.bindImage(icon, row)
        // Read once per bind; the root's selected state is what marks the chosen category.
        root.isSelected = row.selected.get()
        root.setOnClickListener { row.onClick(it) }
    }

    override fun watched(row: StickerCategoryViewModel): List<Observable> = listOf(row.selected)
}

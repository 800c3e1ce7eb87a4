/*
 * newInstance stores the category as a parcelable argument, and onCreateView reads it back. It
 * wraps each sticker image in a StickerItemViewModel that loads through Glide, tied to this
 * fragment's lifecycle, and shows the rows in a RecyclerView built in code. When a row reports its
 * bitmap through onBitmapLoaded, the fragment forwards it to the activity with the whole category,
 * not the single sticker. If the activity does not implement OnStickerClickListener, the tap is
 * dropped.
 */
package app.common.photobooth.adapter

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableArrayList
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.ObservableListAdapter
import app.privario.rows.StickerItemViewModel
import base.BaseRowItem
import com.bumptech.glide.Glide
import com.dallenia.privario.data.dtos.ParentTownStickerImages
import com.dallenia.privario.data.dtos.ParentTownStickers

/**
 * One sticker category's page of the sticker sheet: its stickers in a grid of three. A tap loads
 * the sticker's bitmap and hands it, with the category, to the host activity.
 */
class StickerGridFragment : Fragment(), StickerItemViewModel.BitmapLoadListener {

    interface OnStickerClickListener {
        fun onStickerClicked(bitmap: Bitmap?, model: ParentTownStickers?)
    }

    var recyclerView: RecyclerView? = null

    /**
     * Read from the arguments on every access. It is null when the fragment was built without
     * newInstance, and then the grid stays empty.
     */
    private val category: ParentTownStickers? get() = arguments?.getParcelable("category")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rows = ObservableArrayList<BaseRowItem>()
        category?.stickerImagesList?.forEach { rows.add(StickerItemViewModel(Glide.with(this), it, this)) }
        return RecyclerView(requireContext()).also {
            it.layoutManager = GridLayoutManager(requireContext(), 3)
            it.adapter = ObservableListAdapter(rows)
            // Kept so that code outside can reach the grid after the view is created; it still
            // points to the old grid after the view is destroyed.
            recyclerView = it
        }
    }

    override fun onBitmapLoaded(bitmap: Bitmap?, sticker: ParentTownStickerImages?) {
        (activity as? OnStickerClickListener)?.onStickerClicked(bitmap, category)
    }

    companion object {
        fun newInstance(category: ParentTownStickers) = StickerGridFragment().apply {
            arguments = Bundle().apply { putParcelable("category", category) }
        }
    }
}

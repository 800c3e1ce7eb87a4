/*
 * Builds a bottom sheet whose only input is the category stored under "sticker" by newInstance.
 * onCreateView reads that category back, puts its name and required points into the title, and
 * hands the same object to the listener when Unlock is tapped. The listener is a plain field, so
 * setListener has to be called on the instance that is shown.
 */
package app.common.photobooth.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dallenia.privario.data.dtos.ParentTownStickers
import com.velvovan.app.R

/**
 * The sheet that offers a premium sticker category for its points; Unlock hands the category to
 * the listener, which unlocks it on the server.
 */
class StickerUnlockDialog : BottomSheetDialogFragment() {

    interface OnUnlockListener {
        fun onUnlockSticker(model: ParentTownStickers?)
    }

    /**
     * Null until setListener is called; while it is null, a tap on Unlock does nothing.
     */
    private var listener: OnUnlockListener? = null

    fun setListener(listener: OnUnlockListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.frament_pb_unlock_sticker_category_dialog, container, false)
        // With no arguments or no stored category, model is null: the title gets a null name and 0
        // points, and the listener receives null.
        val model = arguments?.getParcelable<ParentTownStickers>("sticker")
        view.findViewById<TextView>(R.id.title).text =
            getString(R.string.pb_unlock_sticker_category, model?.name, model?.pointsRequired ?: 0)
        view.findViewById<View>(R.id.btn_unlock).setOnClickListener { listener?.onUnlockSticker(model) }
        return view
    }

    companion object {
        fun newInstance(model: ParentTownStickers?) = StickerUnlockDialog().apply {
            arguments = Bundle().apply { putParcelable("sticker", model) }
        }
    }
}

/*
 * Describes one attached-photo row: it holds a file path and a removal listener, and its static
 * binder fills an ImageView from that path, while the remove click hands the row back to its
 * listener.
 */
package app.community.rows

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem

class AttachPhotoModel() : BaseRowItem() {
var filePath: String = ""
var listener:AttachPhotoListener? = null
    override fun getLayoutId(): Int {
        return LayoutIds.row_attach_photo
    }

    companion object AttachPhotoBinder {
        @JvmStatic
        fun bind(view: ImageView, attachPhotoModel: AttachPhotoModel) {
            // An empty path skips Glide and shows the square placeholder directly; otherwise that
            // placeholder also covers loading and failure.
            if (TextUtils.isEmpty(attachPhotoModel.filePath)) {
                view.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(view.context, DrawableIds.placeholder_square))
            } else {
                Glide.with(view.context).load(attachPhotoModel.filePath)
                    .apply(RequestOptions().centerCrop().error(DrawableIds.placeholder_square).placeholder(DrawableIds.placeholder_square))
                    .into(view)
            }
        }
    }

    fun onRemoveClick(view: View) {
        // With no listener set, the click does nothing.
        listener?.onRemove(this)


    }
    interface AttachPhotoListener{
        fun onRemove(model: AttachPhotoModel)
    }
}

/*
 * Community photo booth row tied to a shared state holder: it opens the booth's first image in a
 * gallery, forwards the booth actions to the listener, and reports itself removed when the
 * holder's available flag turns true.
 */
package app.community.rows

import android.text.TextUtils
import android.view.View
import androidx.databinding.Observable
import com.dallenia.viewpagergallery.GalleryActivity
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem
import app.widget.cache.ModelCache
import app.community.callback.ParentTownListener

class PrivaRioItemModel(var viewModel: PrivaRioStateHolder?, var listener: ParentTownListener?) :
    BaseRowItem() {

    override fun getLayoutId(): Int {
        return LayoutIds.row_community_photo_booth_item
    }

    fun openGallery(view: View) {
        viewModel?.let {
            // Only a non-empty first image string opens the gallery; the holder is put in
            // ModelCache first, and the gallery receives a one-item list holding that image.
            if (it.getFeed().booth?.images?.isNotEmpty() == true) {
                if (!TextUtils.isEmpty(it.getFeed().booth?.images?.get(0)?.image)) {
                    ModelCache.addModel(viewModel!!)
                    GalleryActivity.start(view.context, arrayListOf(it.getFeed().booth?.images?.get(0)?.image!!))
                }
            }
        }

    }

    fun openActions(view: View) {

        // The listener gets the key booth, the booth's actions, which may be null, and this row.
        listener?.onActionsClicked("booth", viewModel?.getFeed()?.booth?.actions, this)
    }

    /**
     * Each time available changes and reads true, every registered listener is told this row was
     * removed. Null listeners are skipped.
     */
    init {
        viewModel?.getAvailable()?.addOnPropertyChangedCallback(object :

            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                if ((viewModel?.listeners) != null) {
                    if (viewModel!!.getAvailable().get() == true) {
                        for (listener in viewModel!!.listeners!!) {
                            listener?.onRowRemoved(this@PrivaRioItemModel)
                        }

                    }
                }
            }
        })
    }
}

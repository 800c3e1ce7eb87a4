/*
 * Community photo-grid row that reports itself removed to its listeners whenever the shared state
 * holder's available flag turns true.
 */
package app.community.rows

import androidx.databinding.Observable
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem
import app.community.callback.ParentTownListener

/**
 * Notifications go to the state holder's listener list; with a null holder no callback is
 * registered and the row never reports removal.
 */
class PhotoGridModel(var viewModel: PrivaRioStateHolder?, listener: ParentTownListener?) :
    BaseRowItem() {

    override fun getLayoutId(): Int {
        return LayoutIds.row_community_photo_grid
    }

    /**
     * When available changes and reads true, each listener is told this row was removed.
     */
    init {
        viewModel?.getAvailable()?.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                viewModel?.listeners?.let {
                    if (viewModel?.getAvailable()?.get() == true) {
                        for (listener in viewModel!!.listeners!!) {
                            listener?.onRowRemoved(this@PhotoGridModel)
                        }

                    }
                }
            }
        })

    }


}

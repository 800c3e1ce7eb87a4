/*
 * A row for the empty-log state that uses the no-logs layout. openPager starts
 * TelbeDexPagerActivity from the clicked view's context, and bindButton marks the button activated
 * without reading the model.
 */
package telbedex.bindings

import android.content.Intent
import android.view.View
import com.google.android.material.button.MaterialButton
import com.dallenia.telbedex.ui.TelbeDexPagerActivity
import com.velvovan.app.R.layout as LayoutResources
import base.BaseRowItem

class NoLogsItem : BaseRowItem() {
    override fun getLayoutId(): Int {
        return LayoutResources.layout_no_logs_found
    }

    fun openPager(view: View) {
        view.context.startActivity(Intent(view.context, TelbeDexPagerActivity::class.java))
    }

    companion object {
        @JvmStatic
        fun bindButton(view: MaterialButton, model: NoLogsItem) {
            view.setActivated(true)
        }
    }
}

/*
 * Single callback that hands the shown View to its implementer.
 */
package app.community.callback

import android.view.View

interface ViewShowListener {
    fun onViewShown(view: View)
}

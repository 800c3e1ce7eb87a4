package jobs

import android.view.View

/** A click listener that hands the tapped view to onClicked. */
abstract class JobItemClickListener : View.OnClickListener {
    abstract fun onClicked(view: View?)

    override fun onClick(v: View?) = onClicked(v)
}

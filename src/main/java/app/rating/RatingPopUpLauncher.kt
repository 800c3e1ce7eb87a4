/*
 * Adds RatingPopUpFragment to a FragmentActivity under the tag "NewRatingPopUpFrag". onError does
 * this at once with the given label, and showDelayed does it later with the constructor's source.
 * A null or finishing activity shows nothing.
 */
package app.rating

import androidx.fragment.app.FragmentActivity
import app.common2.MessageCallback

class RatingPopUpLauncher(
    private val activity: FragmentActivity?,
    private val source: String
) : MessageCallback {

    override fun onError(ratingSource: String) {
        activity?.let { act ->
            if (act.isFinishing) return
            val dialog = RatingPopUpFragment.newInstance(ratingSource)
            act.supportFragmentManager.beginTransaction()
                .add(dialog, "NewRatingPopUpFrag")
                .commitNow()
        }
    }

    private fun showRatingDialog(act: FragmentActivity, launcher: RatingPopUpLauncher) {
        if (act.isFinishing) return
        val dialog = RatingPopUpFragment.newInstance( launcher.source)
        act.supportFragmentManager.beginTransaction()
            .add(dialog, "NewRatingPopUpFrag")
            .commitNowAllowingStateLoss()
    }

    fun showDelayed(delayMillis: Long) {
        activity?.let { act ->
            act.window.decorView.postDelayed({
                showRatingDialog(act, this)
            }, delayMillis)
        }
    }
}

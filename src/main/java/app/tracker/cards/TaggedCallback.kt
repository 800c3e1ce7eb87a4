package app.tracker.cards

import android.view.View
import androidx.databinding.Observable

/**
 * Keeps one property callback per view: the callback that an earlier binding left in the view's
 * tag is removed from its field, and [callback] is added to [observable] and kept there instead,
 * so a recycled view follows only the row that it shows now. A null [observable] leaves none.
 */
internal fun View.replaceTaggedCallback(observable: Observable?, callback: Observable.OnPropertyChangedCallback) {
    (tag as? Pair<*, *>)?.let { (oldObservable, oldCallback) ->
        (oldObservable as Observable).removeOnPropertyChangedCallback(oldCallback as Observable.OnPropertyChangedCallback)
    }
    tag = observable?.let { it.addOnPropertyChangedCallback(callback); it to callback }
}

package app.textchange

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import io.reactivex.Observer

/**
 * Emit events when text change event occurs on a text view.
 */
class TextViewTextChangeObservable(private val view: TextView) : wc.a_2<TextViewTextChangeEvent>() {
    override fun I(observer: Observer<in TextViewTextChangeEvent>) {
        // Each observer gets its own watcher, so each can be detached from the view independently.
        val listener = TextChangeListener(view, observer)
        observer.a(listener)
        view.addTextChangedListener(listener)
    }

    // Initial value: the current text with no change offsets
    override fun H(): TextViewTextChangeEvent {
        return TextViewTextChangeEvent(view, view.text, 0, 0, 0)
    }

    private class TextChangeListener(private val view: TextView,
                                     private val observer: Observer<in TextViewTextChangeEvent>)
        : zt.a_2(), TextWatcher {
        /**
         * Removes this watcher from the view so later edits no longer reach it.
         */
        override fun a() {
            view.removeTextChangedListener(this)
        }

        override fun afterTextChanged(editable: Editable) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Edits after disposal are dropped; start, before and count pass through exactly as
            // Android reports them.
            if (!isDisposed()) {
                observer.c(TextViewTextChangeEvent(view, s, start, before, count))
            }
        }
    }
}

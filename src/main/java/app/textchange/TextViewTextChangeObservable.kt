/*
 * Turns a TextView's text changes into an RxJava stream. Each subscription makes its own listener,
 * hands it to the observer as the Disposable, then registers it on the view. Every onTextChanged
 * call becomes an event until the observer disposes, which removes that listener from the view.
 * value supplies an event for the current text.
 */
package app.textchange

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import io.reactivex.Observer

/**
 * Emit events when text change event occurs on a text view.
 */
class TextViewTextChangeObservable(private val view: TextView) : observable.ValueObservable<TextViewTextChangeEvent>() {
    override fun subscribeToSource(observer: Observer<in TextViewTextChangeEvent>) {
        val listener = TextChangeListener(view, observer)
        observer.onSubscribe(listener)
        view.addTextChangedListener(listener)
    }

    // Initial value: the current text with no change offsets
    override fun value(): TextViewTextChangeEvent {
        return TextViewTextChangeEvent(view, view.text, 0, 0, 0)
    }

    private class TextChangeListener(private val view: TextView,
                                     private val observer: Observer<in TextViewTextChangeEvent>)
        : io.reactivex.android.MainThreadDisposable(), TextWatcher {
        override fun onDispose() {
            view.removeTextChangedListener(this)
        }

        override fun afterTextChanged(editable: Editable) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Drops callbacks that arrive after disposal but before the listener has been removed
            // from the view.
            if (!isDisposed()) {
                observer.onNext(TextViewTextChangeEvent(view, s, start, before, count))
            }
        }
    }
}

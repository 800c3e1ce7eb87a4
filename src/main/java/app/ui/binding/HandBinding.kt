package app.ui.binding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import app.ids.BR
import java.lang.ref.WeakReference

/**
 * A binding written by hand for a layout whose root carries the tag "layout/<name>_0": its views
 * are found by id. With a row type it takes the list's row (BR.viewModel) and shows it with bind,
 * again whenever one of the row's watched fields changes.
 */
abstract class HandBinding<T : Any>(component: DataBindingComponent?, root: View, private val type: Class<T>?) :
    ViewDataBinding(component, root, 0) {

    protected var row: T? = null
    private var dirty = true
    // The row's fields hold this binding only weakly, so a row that outlives its screen (a
    // retained view model) does not keep the binding and its views.
    private val onChange = Change(WeakReference(this))

    private class Change(private val binding: WeakReference<HandBinding<*>>) : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            binding.get()?.invalidateAll()
        }
    }

    init {
        setRootTag(root)
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != BR.viewModel || type == null || !type.isInstance(variable)) return false
        val next = type.cast(variable)
        if (next !== row) {
            row?.let { watched(it).forEach { field -> field.removeOnPropertyChangedCallback(onChange) } }
            watched(next).forEach { it.addOnPropertyChangedCallback(onChange) }
        }
        row = next
        invalidateAll()
        return true
    }

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    override fun hasPendingBindings() = dirty

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun executeBindings() {
        dirty = false
        row?.let { bind(it) }
    }

    protected open fun bind(row: T) {}

    /** The row's fields whose change redraws it. */
    protected open fun watched(row: T): List<Observable> = emptyList()
}

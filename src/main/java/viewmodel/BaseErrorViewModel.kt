package viewmodel

import android.content.Context
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import com.velvovan.app.R

/**
 * What a screen's error layout (layout_error, ErrorLayoutBinding) shows. Error types: 0 no network,
 * 1 the request failed, 2 the screen's own empty state given through [setErrorState]. The other
 * set/show names are the callers' names for [showError].
 */
class BaseErrorViewModel : ViewModel() {
    val message = ObservableField<String>()
    val icon = ObservableInt()
    val buttonText = ObservableField<String>()
    private var emptyState: ErrorState? = null

    fun setErrorState(state: ErrorState) {
        emptyState = state
    }

    fun setEmptyState(state: ErrorState) = setErrorState(state)

    fun showError(context: Context, type: Int) {
        val state = emptyState
        if (type == 2 && state != null) {
            message.set((state.messageRes.takeIf { it != 0 } ?: state.titleRes.takeIf { it != 0 })?.let(context::getString))
            icon.set(state.iconRes)
            buttonText.set(state.buttonTextRes.takeIf { it != 0 }?.let(context::getString))
        } else {
            message.set(context.getString(if (type == 0) R.string.recycler_internet_msg else R.string.recycler_something_went_wrong))
            icon.set(R.drawable.ic_error_outline_black)
            buttonText.set(null)
        }
    }

    fun setError(context: Context, type: Int) = showError(context, type)
    fun setErrorType(context: Context, type: Int) = showError(context, type)
    fun setErrorState(context: Context, type: Int) = showError(context, type)
    fun setState(context: Context, type: Int) = showError(context, type)
    fun updateState(context: Context, type: Int) = showError(context, type)

    /** An empty state: string and drawable resource ids, 0 for none. */
    class ErrorState(val titleRes: Int, val messageRes: Int, val iconRes: Int, val buttonTextRes: Int) {
        class ErrorStateBuilder {
            private var title = 0
            private var message = 0
            private var icon = 0
            private var buttonText = 0

            fun titleRes(res: Int) = apply { title = res }
            fun messageRes(res: Int) = apply { message = res }
            fun setMessage(res: Int) = messageRes(res)
            fun setMessageRes(res: Int) = messageRes(res)
            fun setLabel(res: Int) = messageRes(res)
            fun iconRes(res: Int) = apply { icon = res }
            fun setIcon(res: Int) = iconRes(res)
            fun setIconRes(res: Int) = iconRes(res)
            fun setImage(res: Int) = iconRes(res)
            fun buttonTextRes(res: Int) = apply { buttonText = res }
            fun build() = ErrorState(title, message, icon, buttonText)
        }
    }
}

/*
 * Keeps references to an input-and-actions layout: two material buttons, a linear action row, a
 * horizontal scroll view, an edit text, a text input layout and two text views. It declares no
 * state variable, so it carries views only. The constructor forwards the binding component, root
 * view and slot count to ViewDataBinding, then stores the eight views in final fields.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SearchBarBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton followButton;
    @NonNull
    public final MaterialButton shareButton;
    @NonNull
    public final LinearLayoutCompat actionRow;
    @NonNull
    public final HorizontalScrollView tagScroll;
    @NonNull
    public final AppCompatEditText inputField;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final AppCompatTextView errorText;
    @NonNull
    public final AppCompatTextView helperText;

    public SearchBarBinding(
            Object object,
            View view,
            int localFieldCount,
            MaterialButton followButton,
            MaterialButton shareButton,
            LinearLayoutCompat actionRow,
            HorizontalScrollView tagScroll,
            AppCompatEditText inputField,
            TextInputLayout inputLayout,
            AppCompatTextView errorText,
            AppCompatTextView helperText
    ) {
        // followButton and shareButton share a type, as do errorText and helperText, so their
        // order in the call matters even though a swap compiles.
        super(object, view, localFieldCount);
        this.followButton = followButton;
        this.shareButton = shareButton;
        this.actionRow = actionRow;
        this.tagScroll = tagScroll;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.errorText = errorText;
        this.helperText = helperText;
    }

}

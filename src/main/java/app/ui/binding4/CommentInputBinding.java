/*
 * Exposes a comment input row's container, submit button and edit text as final fields, with no
 * model slot. The constructor only passes the binding component, root and local field count to
 * ViewDataBinding and stores the three views, so reading or sending the text is left to code that
 * holds this binding.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class CommentInputBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final AppCompatEditText inputText;

    public CommentInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ConstraintLayout container, MaterialButton submitButton,
                                  AppCompatEditText inputText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.submitButton = submitButton;
        this.inputText = inputText;
    }
}

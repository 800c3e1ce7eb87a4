/*
 * Abstract binding for a prompt layout with an icon, a title, a description and an action button.
 * It only keeps final references to these four views and binds no variable of its own.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class PromptBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final AppCompatTextView descriptionText;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The parameter order differs from the field declaration order. A subclass must pass the views
     * in this order: button, icon, title, description.
     */
    public PromptBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton actionButton, AppCompatImageView iconView, AppCompatTextView titleText, AppCompatTextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }
}

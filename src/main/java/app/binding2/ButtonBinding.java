/*
 * Holds the views of a button layout (a material button, an icon image and a label) as final
 * fields that never change after construction, plus the TextViewModel whose text the layout shows.
 * A concrete subclass pulls the three views out of the inflated layout, passes them here, and
 * binds the model's text to them.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.textmodel.TextViewModel;

public abstract class ButtonBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final AppCompatTextView labelText;
    // variables
    public TextViewModel textViewModel;

    public ButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton actionButton
        , AppCompatImageView iconImage
        , AppCompatTextView labelText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }
}

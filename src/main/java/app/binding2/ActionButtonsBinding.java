/*
 * Abstract binding for a layout with an icon, three text views, a row container and two material
 * buttons. It keeps a final reference to each view so callers can use them without looking them
 * up. The subclass constructor takes these views from the mapped bindings array, and the
 * superclass constructor records the binding component, the root view and the number of observed
 * local fields.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ActionButtonsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayoutCompat buttonRow;
    @NonNull
    public final AppCompatTextView footerText;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final MaterialButton secondaryButton;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Each view reference is assigned once here. Because the fields are final, the set of views
     * stays fixed for the life of the binding, and the argument order must match what the subclass
     * passes.
     */
    public ActionButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton primaryButton, MaterialButton secondaryButton, LinearLayoutCompat buttonRow, AppCompatTextView titleText, AppCompatImageView iconView, AppCompatTextView subtitleText, AppCompatTextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.buttonRow = buttonRow;
        this.titleText = titleText;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }
}

/*
 * Keeps final references to a button, a label and an icon, plus a public BlockedUserItem slot in
 * mViewModel, so code holding the binding reaches them without view lookups. The constructor
 * passes the first three arguments to ViewDataBinding; note that its parameters take icon before
 * labelText, unlike the field order.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.community.rows.BlockedUserItem;

public abstract class ButtonIconBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final AppCompatImageView icon;

    public BlockedUserItem mViewModel;

    public ButtonIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                MaterialButton button, AppCompatImageView icon,
                                AppCompatTextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.icon = icon;
        this.labelText = labelText;
    }
}

/*
 * Holds an icon and three text views for a tool grid element, along with its ToolGridElementModel;
 * the views are set once by the constructor, and the model field is nullable.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.community.rows.ToolGridElementModel;

public abstract class ThreeLabelBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView textTitle;

    @NonNull
    public final AppCompatTextView textSubtitle;

    /**
     * textSubtitle and textSubtitle_end share a type, so only the constructor's argument order
     * keeps them apart.
     */
    @NonNull
    public final AppCompatTextView textSubtitle_end;

    public ToolGridElementModel viewModel;

    public ThreeLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                AppCompatImageView icon, AppCompatTextView textTitle,
                                AppCompatTextView textSubtitle, AppCompatTextView textSubtitle_end) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.textSubtitle_end = textSubtitle_end;
    }

}

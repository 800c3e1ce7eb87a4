/*
 * Abstract base for a grid tile binding. It keeps the tile's image view, its title and two "new"
 * badge text views, which the subclass passes to its constructor, plus the tile's row model, which
 * subclasses set through setItem.
 */
package app.ui.binding4;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import app.community.rows.ToolboxGridRow;

public abstract class NewBadgeBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView imageViews;

    @NonNull
    public final AppCompatTextView textItemTitle;

    @NonNull
    public final AppCompatTextView txtNewCircle;

    @NonNull
    public final AppCompatTextView txtNewText;

    /**
     * Null until a row is assigned; because the field is public, callers can read the bound row.
     */
    @Nullable
    public ToolboxGridRow item;

    protected NewBadgeBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView imageViews
            , AppCompatTextView textItemTitle
            , AppCompatTextView txtNewCircle
            , AppCompatTextView txtNewText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageViews = imageViews;
        this.textItemTitle = textItemTitle;
        this.txtNewCircle = txtNewCircle;
        this.txtNewText = txtNewText;
    }

    public abstract void setItem(@Nullable ToolboxGridRow item);
}

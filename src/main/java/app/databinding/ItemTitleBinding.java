/*
 * Abstract binding holder for an item with two images and three text views (title, subtitle,
 * detail). The constructor forwards the binding component, root view and observed-field count to
 * ViewDataBinding, then stores each view in a final field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.tracker.cards.ChecklistItemViewModel;

public abstract class ItemTitleBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView detailText;

    @NonNull
    public final AppCompatImageView imageOne;

    @NonNull
    public final AppCompatImageView imageTwo;

    /**
     * Not assigned by the constructor, so the ChecklistItemViewModel reference is null until set
     * from outside.
     */
    public ChecklistItemViewModel mViewModel;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The three text views share one type, so the order title, subtitle, detail must be kept by
     * callers; a swap still compiles.
     */
    public ItemTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView imageOne
            , AppCompatImageView imageTwo
            , AppCompatTextView titleText
            , AppCompatTextView subtitleText
            , AppCompatTextView detailText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

}

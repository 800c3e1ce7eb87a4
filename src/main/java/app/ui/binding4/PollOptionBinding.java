/*
 * Holds the views of one poll answer row: a radio button, a ProgressBar, two text views, two
 * border views and three containers. It also carries the row's PollViewModel and an Integer index.
 * Subclasses supply setItem and setIndex, while getIndex reads the stored field back directly.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import app.community.rows.PollViewModel;

public abstract class PollOptionBinding extends ViewDataBinding {

    public PollViewModel item;

    @NonNull
    public final View bottomBorder;

    @NonNull
    public final ConstraintLayout footer;

    @NonNull
    public final RelativeLayout layout;

    @NonNull
    public final EmojiAppCompatTextView label;

    @NonNull
    public final AppCompatRadioButton radio;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatTextView text;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final View topBorder;

    /**
     * A boxed Integer, so it can be null. Callers that unbox it must handle that case.
     */
    public Integer index;

    public PollOptionBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView text, ConstraintLayout container, RelativeLayout layout, ConstraintLayout footer, ProgressBar progress, AppCompatRadioButton radio, EmojiAppCompatTextView label, View topBorder, View bottomBorder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
        this.container = container;
        this.layout = layout;
        this.footer = footer;
        this.progress = progress;
        this.radio = radio;
        this.label = label;
        this.topBorder = topBorder;
        this.bottomBorder = bottomBorder;
    }

    public abstract void setItem(PollViewModel item);

    public abstract void setIndex(Integer index);

    /**
     * Returns the field directly. It is null unless something has assigned it.
     */
    public Integer getIndex() {
        return this.index;
    }
}

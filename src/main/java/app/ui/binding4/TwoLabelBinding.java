/*
 * Holds a title and a subtitle text view, both emoji-capable, for a TwoLabelViewModel. The views
 * are fixed at construction, and the model field is nullable.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import app.community.rows.TwoLabelViewModel;

public abstract class TwoLabelBinding extends ViewDataBinding {

    @NonNull
    public final EmojiAppCompatTextView textTitle;

    @NonNull
    public final EmojiAppCompatTextView textSubtitle;

    public TwoLabelViewModel viewModel;

    public TwoLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              EmojiAppCompatTextView textTitle, EmojiAppCompatTextView textSubtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        // Both parameters share a type, so swapping them in the subclass call would compile and
        // silently exchange the two labels.
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
    }

}

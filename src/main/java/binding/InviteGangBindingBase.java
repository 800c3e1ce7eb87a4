/*
 * Holds the arrow, title and subtitle views of the invite card together with the current
 * InviteGangRowModel. The views are fixed at construction, while viewModel is replaced by the
 * subclass on each setViewModel.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import app.profile.rewards.InviteGangRowModel;

public abstract class InviteGangBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView imageArrow;
    @NonNull
    public final EmojiAppCompatTextView title;
    @NonNull
    public final EmojiAppCompatTextView subtitle;

    public InviteGangRowModel viewModel;

    public InviteGangBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                        AppCompatImageView imageArrow,
                        EmojiAppCompatTextView title,
                        EmojiAppCompatTextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageArrow = imageArrow;
        this.title = title;
        this.subtitle = subtitle;
    }
}

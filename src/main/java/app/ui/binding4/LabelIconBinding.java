/*
 * Holds an icon and an emoji-capable label as final fields, plus a LikeListRowModel slot in
 * mViewModel. The constructor passes the first three arguments to ViewDataBinding and stores the
 * two views; no binding logic lives here.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import app.community.rows.LikeListRowModel;

public abstract class LabelIconBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final EmojiAppCompatTextView labelText;

    public LikeListRowModel mViewModel;

    public LabelIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               AppCompatImageView icon, EmojiAppCompatTextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.labelText = labelText;
    }
}

/*
 * Holds an info row's icon and two emoji-capable text views, plus a PreviewCardRow slot in
 * mViewModel. The constructor passes the first three arguments to ViewDataBinding and assigns the
 * three views; nothing in this class reads the model or writes to a view.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import app.community.rows.PreviewCardRow;

public abstract class ItemInfoBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final EmojiAppCompatTextView titleText;

    @NonNull
    public final EmojiAppCompatTextView subtitleText;

    public PreviewCardRow mViewModel;

    public ItemInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ImageView icon, EmojiAppCompatTextView titleText,
                              EmojiAppCompatTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}

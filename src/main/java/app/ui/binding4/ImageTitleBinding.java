/*
 * Holds a thumbnail image and two emoji-capable text views for a layout bound to a PollViewModel.
 * The constructor passes the binding component, root view and slot count to ViewDataBinding and
 * stores the three views. The content model is supplied through the abstract setContent.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import app.community.rows.PollViewModel;

public abstract class ImageTitleBinding extends ViewDataBinding {

    public PollViewModel content;
    @NonNull
    public final AppCompatImageView thumbnail;
    @NonNull
    public final EmojiAppCompatTextView primaryText;
    @NonNull
    public final EmojiAppCompatTextView secondaryText;

    public ImageTitleBinding(
            Object object,
            View view,
            int localFieldCount,
            AppCompatImageView thumbnail,
            EmojiAppCompatTextView primaryText,
            EmojiAppCompatTextView secondaryText
    ) {
        super(object, view, localFieldCount);
        this.thumbnail = thumbnail;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public abstract void setContent(PollViewModel content);
}

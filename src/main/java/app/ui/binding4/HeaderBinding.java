/*
 * Keeps references to a header layout's back icon, row container, title, two emoji-capable text
 * views and divider, for a subclass to bind. The constructor forwards the binding component, root
 * view and slot count to ViewDataBinding and stores the six child views in final fields. The
 * RecommendedUserModel arrives through the abstract setPageState.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import app.community.rows.RecommendedUserModel;

public abstract class HeaderBinding extends ViewDataBinding {

    public RecommendedUserModel pageState;
    @NonNull
    public final AppCompatImageView backIcon;
    @NonNull
    public final ConstraintLayout headerRow;
    @NonNull
    public final AppCompatTextView titleLabel;
    @NonNull
    public final EmojiAppCompatTextView subtitleEmoji;
    @NonNull
    public final EmojiAppCompatTextView bodyEmoji;
    @NonNull
    public final View dividerLine;

    public HeaderBinding(
            Object object,
            View view,
            int localFieldCount,
            AppCompatImageView backIcon,
            ConstraintLayout headerRow,
            AppCompatTextView titleLabel,
            EmojiAppCompatTextView subtitleEmoji,
            EmojiAppCompatTextView bodyEmoji,
            View dividerLine
    ) {
        super(object, view, localFieldCount);
        this.backIcon = backIcon;
        this.headerRow = headerRow;
        this.titleLabel = titleLabel;
        this.subtitleEmoji = subtitleEmoji;
        this.bodyEmoji = bodyEmoji;
        this.dividerLine = dividerLine;
    }

    /**
     * A subclass implements this setter and decides how the new pageState reaches the views.
     */
    public abstract void setPageState(RecommendedUserModel pageState);
}

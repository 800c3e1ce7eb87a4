package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import app.community.rows.RecommendedUserModel;

/**
 * Holder for a header row. setPageState is the subclass entry point for the page state.
 */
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

    /**
     * EmojiAppCompatTextView extends AppCompatTextView, so any of the three text arguments would
     * compile in the titleLabel slot. Position decides which view is which.
     */
    public HeaderBinding(
            Object object,
            View view,
            int localFieldCount,
            AppCompatImageView appCompatImageView,
            ConstraintLayout constraintLayout,
            AppCompatTextView appCompatTextView,
            EmojiAppCompatTextView emojiAppCompatTextView,
            EmojiAppCompatTextView emojiAppCompatTextView2,
            View view2
    ) {
        super(object, view, localFieldCount);
        this.backIcon = appCompatImageView;
        this.headerRow = constraintLayout;
        this.titleLabel = appCompatTextView;
        this.subtitleEmoji = emojiAppCompatTextView;
        this.bodyEmoji = emojiAppCompatTextView2;
        this.dividerLine = view2;
    }

    public abstract void setPageState(RecommendedUserModel pageState);
}

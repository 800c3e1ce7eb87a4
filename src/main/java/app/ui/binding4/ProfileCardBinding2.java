/*
 * Keeps references to a card layout that nests several other bindings beside its own views.
 * Besides a card, two shapeable images, a title, a divider and a container, it holds the bindings
 * of included layouts. These are a story header, a reply panel, a preview badge, five poll
 * options, an item header, an image-title row and a progress button. The constructor forwards the
 * binding component, root view and slot count to ViewDataBinding and stores all seventeen
 * references in final fields.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.community.rows.PollRow;

public abstract class ProfileCardBinding2 extends ViewDataBinding {

    /**
     * No setter is declared for pollRow, so assigning it schedules no rebind, and it stays null
     * until a caller sets it.
     */
    public PollRow pollRow;
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final ShapeableImageView avatar;
    @NonNull
    public final ShapeableImageView cover;
    @NonNull
    public final StoryHeaderBinding header;
    @NonNull
    public final ReplyPanelBinding footer;
    @NonNull
    public final AbstractPreviewBinding badge;
    @NonNull
    public final EmojiAppCompatTextView title;
    /**
     * These are five option slots of one type. The constructor takes them in order from statOne to
     * statFive, and because they share a type, a mix-up still compiles.
     */
    @NonNull
    public final PollOptionBinding statOne;
    @NonNull
    public final PollOptionBinding statTwo;
    @NonNull
    public final PollOptionBinding statThree;
    @NonNull
    public final PollOptionBinding statFour;
    @NonNull
    public final PollOptionBinding statFive;
    @NonNull
    public final ItemHeaderBinding summary;
    @NonNull
    public final ImageTitleBinding meta;
    @NonNull
    public final View divider;
    @NonNull
    public final ProgressButtonBinding reactions;
    @NonNull
    public final LinearLayoutCompat container;

    public ProfileCardBinding2(
            Object object,
            View view,
            int localFieldCount,
            MaterialCardView card,
            ShapeableImageView avatar,
            ShapeableImageView cover,
            StoryHeaderBinding header,
            ReplyPanelBinding footer,
            AbstractPreviewBinding badge,
            EmojiAppCompatTextView title,
            PollOptionBinding statOne,
            PollOptionBinding statTwo,
            PollOptionBinding statThree,
            PollOptionBinding statFour,
            PollOptionBinding statFive,
            ItemHeaderBinding summary,
            ImageTitleBinding meta,
            View divider,
            ProgressButtonBinding reactions,
            LinearLayoutCompat container
    ) {
        super(object, view, localFieldCount);
        this.card = card;
        this.avatar = avatar;
        this.cover = cover;
        this.header = header;
        this.footer = footer;
        this.badge = badge;
        this.title = title;
        this.statOne = statOne;
        this.statTwo = statTwo;
        this.statThree = statThree;
        this.statFour = statFour;
        this.statFive = statFive;
        this.summary = summary;
        this.meta = meta;
        this.divider = divider;
        this.reactions = reactions;
        this.container = container;
    }

}

package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.community.rows.PollRow;

/**
 * Holder for the profile card views. A concrete subclass maps the inflated layout and passes each
 * view in here, and the final fields never change after that.
 */
public abstract class ProfileCardBinding2 extends ViewDataBinding {

    /**
     * This field is public and non-final, and no setter is declared here. Assigning it directly
     * does not schedule a rebind.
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
     * statOne through statFive are five separate PollOptionBinding includes. Each is assigned
     * strictly by its position in the constructor arguments.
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

    /**
     * Arguments are positional. The two ShapeableImageViews and the five PollOptionBindings share
     * types, so swapping them still compiles but wires the wrong view. localFieldCount is the
     * number of observable slots the subclass may register.
     */
    public ProfileCardBinding2(
            Object object,
            View view,
            int localFieldCount,
            MaterialCardView materialCardView,
            ShapeableImageView shapeableImageView,
            ShapeableImageView shapeableImageView2,
            StoryHeaderBinding storyHeaderBinding,
            ReplyPanelBinding replyPanelBinding,
            AbstractPreviewBinding abstractPreviewBinding,
            EmojiAppCompatTextView emojiAppCompatTextView,
            PollOptionBinding pollOptionBinding,
            PollOptionBinding pollOptionBinding2,
            PollOptionBinding pollOptionBinding3,
            PollOptionBinding pollOptionBinding4,
            PollOptionBinding pollOptionBinding5,
            ItemHeaderBinding itemHeaderBinding,
            ImageTitleBinding imageTitleBinding,
            View view2,
            ProgressButtonBinding progressButtonBinding,
            LinearLayoutCompat linearLayoutCompat
    ) {
        super(object, view, localFieldCount);
        this.card = materialCardView;
        this.avatar = shapeableImageView;
        this.cover = shapeableImageView2;
        this.header = storyHeaderBinding;
        this.footer = replyPanelBinding;
        this.badge = abstractPreviewBinding;
        this.title = emojiAppCompatTextView;
        this.statOne = pollOptionBinding;
        this.statTwo = pollOptionBinding2;
        this.statThree = pollOptionBinding3;
        this.statFour = pollOptionBinding4;
        this.statFive = pollOptionBinding5;
        this.summary = itemHeaderBinding;
        this.meta = imageTitleBinding;
        this.divider = view2;
        this.reactions = progressButtonBinding;
        this.container = linearLayoutCompat;
    }

}

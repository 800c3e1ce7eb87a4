/*
 * Abstract data binding for a card built from plain views mixed with objects of other classes in
 * this package. Each field is a final reference set once in the constructor, and the class also
 * holds the PollRowModel being shown. Four of those fields share the PollOptionBinding type, so
 * code reaches those parts of the card through the named fields rather than through view lookups.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.community.rows.PollRowModel;

public abstract class GalleryCardBinding extends ViewDataBinding {

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final FrameLayout container;

    /**
     * Typed as ItemHeaderBinding rather than as a view, so the header is reached through this
     * object.
     */
    @NonNull
    public final ItemHeaderBinding content;

    @NonNull
    public final ShapeableImageView imageOne;

    @NonNull
    public final ShapeableImageView imageTwo;

    @NonNull
    public final ReplyPanelBinding option1An;

    @NonNull
    public final AbstractPreviewBinding option1;

    @NonNull
    public final ReplyRowBinding option2;

    @NonNull
    public final EmojiAppCompatTextView option2An;

    /**
     * option3, option3An, option4 and option4An all share this type, and which is which rests only
     * on the constructor's argument order.
     */
    @NonNull
    public final PollOptionBinding option3;

    @NonNull
    public final PollOptionBinding option3An;

    @NonNull
    public final PollOptionBinding option4;

    @NonNull
    public final PollOptionBinding option4An;

    @NonNull
    public final ImageTitleBinding option5;

    @NonNull
    public final ProgressButtonBinding tagGroup;

    @NonNull
    public final LinearLayoutCompat titleTextView;

    /**
     * The constructor leaves this null until it is assigned.
     */
    public PollRowModel item;
    /**
     * Arguments are stored by position. Swapping two of the same type, such as the two
     * ShapeableImageViews or two of the PollOptionBindings, would wire the wrong parts with no
     * compile error.
     */
    public GalleryCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.card.MaterialCardView card, android.widget.FrameLayout container, ItemHeaderBinding content, com.google.android.material.imageview.ShapeableImageView imageOne, com.google.android.material.imageview.ShapeableImageView imageTwo, ReplyPanelBinding option1An, AbstractPreviewBinding option1, ReplyRowBinding option2, androidx.emoji.widget.EmojiAppCompatTextView option2An, PollOptionBinding option3, PollOptionBinding option3An, PollOptionBinding option4, PollOptionBinding option4An, ImageTitleBinding option5, ProgressButtonBinding tagGroup, androidx.appcompat.widget.LinearLayoutCompat titleTextView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.container = container;
        this.content = content;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.option1An = option1An;
        this.option1 = option1;
        this.option2 = option2;
        this.option2An = option2An;
        this.option3 = option3;
        this.option3An = option3An;
        this.option4 = option4;
        this.option4An = option4An;
        this.option5 = option5;
        this.tagGroup = tagGroup;
        this.titleTextView = titleTextView;
    }
}

/*
 * Abstract holder for a poll card's views and nested bindings: a story header, avatar and cover
 * images, a description, seven poll option rows, a status header, a progress area, a divider, a
 * bottom button area, a footer and a button row. A concrete subclass inflates the layout and
 * passes every reference to the constructor, which only stores them. listModel carries the PollRow
 * being shown.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import app.community.rows.PollRow;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ContentListBinding2 extends ViewDataBinding  {

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final StoryHeaderBinding headerBinding;
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final ShapeableImageView coverImage;

    @NonNull
    public final ReplyPanelBinding footerBinding;
    @NonNull
    public final AbstractPreviewBinding actionBinding;

    /**
     * statusBinding is an ItemHeaderBinding here, while headerBinding is a StoryHeaderBinding.
     */
    @NonNull
    public final ItemHeaderBinding statusBinding;
    @NonNull
    public final EmojiAppCompatTextView descriptionText;

    @NonNull
    public final PollOptionBinding rowBinding1;
    @NonNull
    public final PollOptionBinding rowBinding2;
    @NonNull
    public final PollOptionBinding rowBinding3;
    @NonNull
    public final PollOptionBinding rowBinding4;
    @NonNull
    public final PollOptionBinding rowBinding5;
    @NonNull
    public final PollOptionBinding rowBinding6;
    @NonNull
    public final PollOptionBinding rowBinding7;
    @NonNull
    public final ImageTitleBinding progressBinding;
    /**
     * The divider is typed only as View, so only View methods such as setVisibility are available
     * without a cast.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final ProgressButtonBinding bottomBinding;
    @NonNull
    public final LinearLayoutCompat buttonRow;
    /**
     * This is a plain public field, and assigning it schedules no rebind by itself.
     */
    public PollRow listModel;

    /**
     * The argument order differs from the field order, since headerBinding follows the two images
     * and statusBinding follows the seventh option row. Callers must follow this parameter list,
     * not the field list, or views of the same type end up in the wrong fields.
     */
    public ContentListBinding2(Object bindingComponent, View root, int localFieldCount
            , com.google.android.material.card.MaterialCardView cardView
            , com.google.android.material.imageview.ShapeableImageView avatarImage
            , com.google.android.material.imageview.ShapeableImageView coverImage
            , app.ui.binding4.StoryHeaderBinding headerBinding
            , app.ui.binding4.ReplyPanelBinding footerBinding
            , app.ui.binding4.AbstractPreviewBinding actionBinding
            , EmojiAppCompatTextView descriptionText
            , app.ui.binding4.PollOptionBinding rowBinding1
            , app.ui.binding4.PollOptionBinding rowBinding2
            , app.ui.binding4.PollOptionBinding rowBinding3
            , app.ui.binding4.PollOptionBinding rowBinding4
            , app.ui.binding4.PollOptionBinding rowBinding5
            , app.ui.binding4.PollOptionBinding rowBinding6
            , app.ui.binding4.PollOptionBinding rowBinding7
            , app.ui.binding4.ItemHeaderBinding statusBinding
            , app.ui.binding4.ImageTitleBinding progressBinding
            , android.view.View divider
            , app.ui.binding4.ProgressButtonBinding bottomBinding
            , androidx.appcompat.widget.LinearLayoutCompat buttonRow
    ) {
        // localFieldCount is passed on so that ViewDataBinding can size its tracking of observed
        // fields.
        super(bindingComponent, root, localFieldCount);
        // References are stored without null checks, since the @NonNull marks are only hints.
        this.cardView = cardView;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.headerBinding = headerBinding;
        this.footerBinding = footerBinding;
        this.actionBinding = actionBinding;
        this.descriptionText = descriptionText;
        this.rowBinding1 = rowBinding1;
        this.rowBinding2 = rowBinding2;
        this.rowBinding3 = rowBinding3;
        this.rowBinding4 = rowBinding4;
        this.rowBinding5 = rowBinding5;
        this.rowBinding6 = rowBinding6;
        this.rowBinding7 = rowBinding7;
        this.statusBinding = statusBinding;
        this.progressBinding = progressBinding;
        this.divider = divider;
        this.bottomBinding = bottomBinding;
        this.buttonRow = buttonRow;
    }

}

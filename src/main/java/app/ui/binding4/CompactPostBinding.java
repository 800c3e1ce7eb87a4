/*
 * Gathers a compact poll post card's views: the card, a container, avatar and thumbnail images, a
 * caption, an action bar, and nested bindings for header, actions, info, user, comment and footer
 * rows. Six PollOptionBinding fields, counter1 to counter6, give one fixed slot per option, so a
 * poll with a seventh option has no view here to show it. mViewModel holds the PollRowModel for a
 * subclass to bind. The constructor passes the first three arguments to ViewDataBinding and
 * assigns every view.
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

public abstract class CompactPostBinding extends ViewDataBinding {

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final ShapeableImageView avatar;

    /**
     * Nested binding for an included layout; its inner views are reached through this object
     * rather than through fields of the card.
     */
    @NonNull
    public final ReplyPanelBinding headerLayout;

    @NonNull
    public final AbstractPreviewBinding actionsLayout;

    @NonNull
    public final ReplyRowBinding infoLayout;

    @NonNull
    public final EmojiAppCompatTextView captionText;

    /**
     * First of six fixed option slots; each is a binding of its own, so an option's text and state
     * are set through that binding's fields.
     */
    @NonNull
    public final PollOptionBinding counter1;

    @NonNull
    public final PollOptionBinding counter2;

    @NonNull
    public final PollOptionBinding counter3;

    @NonNull
    public final PollOptionBinding counter4;

    @NonNull
    public final PollOptionBinding counter5;

    @NonNull
    public final PollOptionBinding counter6;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ItemHeaderBinding userRow;

    @NonNull
    public final ImageTitleBinding commentRow;

    @NonNull
    public final ProgressButtonBinding footerRow;

    @NonNull
    public final LinearLayoutCompat actionBar;

    @NonNull
    public final ShapeableImageView thumbnail;

    public PollRowModel mViewModel;

    /**
     * Takes eighteen views after the three base arguments, in an order unlike the field order.
     * Avatar and thumbnail are adjacent ShapeableImageView parameters, so swapping them at a call
     * site still compiles but puts each image in the other's view.
     */
    public CompactPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 MaterialCardView card, FrameLayout container,
                                 ItemHeaderBinding userRow, ShapeableImageView avatar,
                                 ShapeableImageView thumbnail, ReplyPanelBinding headerLayout,
                                 AbstractPreviewBinding actionsLayout, ReplyRowBinding infoLayout,
                                 EmojiAppCompatTextView captionText, PollOptionBinding counter1,
                                 PollOptionBinding counter2, PollOptionBinding counter3,
                                 PollOptionBinding counter4, PollOptionBinding counter5,
                                 PollOptionBinding counter6, ImageTitleBinding commentRow,
                                 ProgressButtonBinding footerRow, LinearLayoutCompat actionBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.container = container;
        this.userRow = userRow;
        this.avatar = avatar;
        this.thumbnail = thumbnail;
        this.headerLayout = headerLayout;
        this.actionsLayout = actionsLayout;
        this.infoLayout = infoLayout;
        this.captionText = captionText;
        this.counter1 = counter1;
        this.counter2 = counter2;
        this.counter3 = counter3;
        this.counter4 = counter4;
        this.counter5 = counter5;
        this.counter6 = counter6;
        this.commentRow = commentRow;
        this.footerRow = footerRow;
        this.actionBar = actionBar;
    }
}

/*
 * Gathers a full poll post card's views: the card, avatar and thumbnail images, a caption, a
 * divider, an action bar, and nested bindings for a story header, a reply panel, actions, user,
 * comment and footer rows. Ten PollOptionBinding fields, counter1 to counter10, give one fixed
 * slot per option, leaving no view for an eleventh. mViewModel is typed PollRow, not the
 * PollRowModel of the compact card. The constructor passes the first three arguments to
 * ViewDataBinding and assigns all twenty-two views.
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

public abstract class FullPostBinding extends ViewDataBinding {

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final ShapeableImageView avatar;

    /**
     * Here headerLayout is a StoryHeaderBinding and the ReplyPanelBinding is held as footerLayout,
     * whereas the compact card keeps the reply panel in headerLayout. Code shared by both cards
     * therefore cannot rely on one field name for the reply panel.
     */
    @NonNull
    public final StoryHeaderBinding headerLayout;

    @NonNull
    public final ReplyPanelBinding footerLayout;

    @NonNull
    public final AbstractPreviewBinding actionsLayout;

    @NonNull
    public final EmojiAppCompatTextView captionText;

    /**
     * First of ten option bindings; the count is fixed by these fields, so showing more options
     * needs new fields and constructor parameters.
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
    public final PollOptionBinding counter7;

    @NonNull
    public final PollOptionBinding counter8;

    @NonNull
    public final PollOptionBinding counter9;

    @NonNull
    public final PollOptionBinding counter10;

    @NonNull
    public final ItemHeaderBinding userRow;

    @NonNull
    public final ImageTitleBinding commentRow;

    @NonNull
    public final View divider;

    @NonNull
    public final ProgressButtonBinding footerRow;

    @NonNull
    public final LinearLayoutCompat actionBar;

    @NonNull
    public final ShapeableImageView thumbnail;

    public PollRow mViewModel;

    /**
     * Parameter order differs from field order. counter1 to counter10 are ten same-typed
     * parameters in a row, so misordering them compiles and shows options in the wrong rows.
     */
    public FullPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              MaterialCardView card, ShapeableImageView avatar,
                              ShapeableImageView thumbnail, StoryHeaderBinding headerLayout,
                              ReplyPanelBinding footerLayout, AbstractPreviewBinding actionsLayout,
                              EmojiAppCompatTextView captionText, PollOptionBinding counter1,
                              PollOptionBinding counter2, PollOptionBinding counter3,
                              PollOptionBinding counter4, PollOptionBinding counter5,
                              PollOptionBinding counter6, PollOptionBinding counter7,
                              PollOptionBinding counter8, PollOptionBinding counter9,
                              PollOptionBinding counter10, ItemHeaderBinding userRow,
                              ImageTitleBinding commentRow, View divider,
                              ProgressButtonBinding footerRow, LinearLayoutCompat actionBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.avatar = avatar;
        this.thumbnail = thumbnail;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.actionsLayout = actionsLayout;
        this.captionText = captionText;
        this.counter1 = counter1;
        this.counter2 = counter2;
        this.counter3 = counter3;
        this.counter4 = counter4;
        this.counter5 = counter5;
        this.counter6 = counter6;
        this.counter7 = counter7;
        this.counter8 = counter8;
        this.counter9 = counter9;
        this.counter10 = counter10;
        this.userRow = userRow;
        this.commentRow = commentRow;
        this.divider = divider;
        this.footerRow = footerRow;
        this.actionBar = actionBar;
    }
}

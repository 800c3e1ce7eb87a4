/*
 * Abstract holder for the views and nested bindings of a content card: a header, avatar and cover
 * images, a description, ten poll option rows, a progress area, a bottom button area, a footer and
 * a button row. The constructor only stores the references it is given, while a concrete subclass
 * does the inflation and slot mapping and passes the results in. contentModel holds the bound
 * model as a plain public field, for the subclass to set and read.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import app.community.rows.CardViewModel;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ContentLayoutBinding extends ViewDataBinding  {
    /**
     * This is a plain public field, and writing it directly calls nothing, so it does not schedule
     * a rebind.
     */
    public CardViewModel contentModel;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ItemHeaderBinding headerBinding;
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final ShapeableImageView coverImage;
    @NonNull
    public final ReplyPanelBinding footerBinding;
    @NonNull
    public final AbstractPreviewBinding actionBinding;

    @NonNull
    public final ReplyRowBinding statusBinding;
    @NonNull
    public final EmojiAppCompatTextView descriptionText;
    /**
     * The ten option rows are separate fields with no array, so code that walks them must name
     * each field in turn.
     */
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
    public final PollOptionBinding rowBinding8;
    @NonNull
    public final PollOptionBinding rowBinding9;
    @NonNull
    public final PollOptionBinding rowBinding10;
    @NonNull
    public final ImageTitleBinding progressBinding;
    @NonNull
    public final ProgressButtonBinding bottomBinding;
    @NonNull
    public final LinearLayoutCompat buttonRow;

    /**
     * The arguments are positional and many share a type, so swapping two PollOptionBinding or two
     * ShapeableImageView arguments compiles but wires the wrong views.
     */
    public ContentLayoutBinding(Object bindingComponent, View root, int localFieldCount
            , com.google.android.material.card.MaterialCardView cardView
            , android.widget.FrameLayout frameLayout
            , app.ui.binding4.ItemHeaderBinding headerBinding
            , com.google.android.material.imageview.ShapeableImageView avatarImage
            , com.google.android.material.imageview.ShapeableImageView coverImage
            , app.ui.binding4.ReplyPanelBinding footerBinding
            , app.ui.binding4.AbstractPreviewBinding actionBinding
            , app.ui.binding4.ReplyRowBinding statusBinding
            , EmojiAppCompatTextView descriptionText
            , app.ui.binding4.PollOptionBinding rowBinding1
            , app.ui.binding4.PollOptionBinding rowBinding2
            , app.ui.binding4.PollOptionBinding rowBinding3
            , app.ui.binding4.PollOptionBinding rowBinding4
            , app.ui.binding4.PollOptionBinding rowBinding5
            , app.ui.binding4.PollOptionBinding rowBinding6
            , app.ui.binding4.PollOptionBinding rowBinding7
            , app.ui.binding4.PollOptionBinding rowBinding8
            , app.ui.binding4.PollOptionBinding rowBinding9
            , app.ui.binding4.PollOptionBinding rowBinding10
            , app.ui.binding4.ImageTitleBinding progressBinding
            , app.ui.binding4.ProgressButtonBinding bottomBinding
            , androidx.appcompat.widget.LinearLayoutCompat buttonRow
    ) {
        // localFieldCount tells ViewDataBinding how many observable objects the subclass will
        // track.
        super(bindingComponent, root, localFieldCount);
        // These are plain assignments, and the @NonNull annotations are not checked at runtime, so
        // a null argument is stored as it is.
        this.cardView = cardView;
        this.frameLayout = frameLayout;
        this.headerBinding = headerBinding;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.footerBinding = footerBinding;
        this.actionBinding = actionBinding;
        this.statusBinding = statusBinding;
        this.descriptionText = descriptionText;
        this.rowBinding1 = rowBinding1;
        this.rowBinding2 = rowBinding2;
        this.rowBinding3 = rowBinding3;
        this.rowBinding4 = rowBinding4;
        this.rowBinding5 = rowBinding5;
        this.rowBinding6 = rowBinding6;
        this.rowBinding7 = rowBinding7;
        this.rowBinding8 = rowBinding8;
        this.rowBinding9 = rowBinding9;
        this.rowBinding10 = rowBinding10;
        this.progressBinding = progressBinding;
        this.bottomBinding = bottomBinding;
        this.buttonRow = buttonRow;
    }
}

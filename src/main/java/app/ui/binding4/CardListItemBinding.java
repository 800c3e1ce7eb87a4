/*
 * Gives a poll list row its view references: a card, a content frame, a horizontal options list,
 * an image, a label and several included layouts whose own bindings are exposed as fields. The
 * viewModel field carries the PollRowModel being shown. The subclass constructor hands the views
 * in once, and they are never reassigned.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.dallenia.recycler.view.customviews.HorizontalCustomRecyclerView;

import app.community.rows.PollRowModel;

public abstract class CardListItemBinding extends ViewDataBinding {

    @NonNull
    public final MaterialCardView rowCard;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final ItemHeaderBinding headerSection;

    @NonNull
    public final HorizontalCustomRecyclerView optionsList;

    @NonNull
    public final ShapeableImageView squareImage;

    /**
     * secondaryImage, decorativeIcon, rankOfCounts, progressCounts and sponsoredLabel are binding
     * objects of included layouts, not single views, so their views are reached through each
     * binding's own fields.
     */
    @NonNull
    public final ReplyPanelBinding secondaryImage;

    @NonNull
    public final ReplyRowBinding decorativeIcon;

    @NonNull
    public final EmojiAppCompatTextView itemLabel;

    @NonNull
    public final ImageTitleBinding rankOfCounts;

    @NonNull
    public final ProgressButtonBinding progressCounts;

    @NonNull
    public final AbstractPreviewBinding sponsoredLabel;

    /**
     * It is nullable and can be set by any caller, and this class wires no change notification to
     * it.
     */
    public PollRowModel viewModel;

    public CardListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  MaterialCardView rowCard,
                                  FrameLayout contentFrame,
                                  ItemHeaderBinding headerSection,
                                  HorizontalCustomRecyclerView optionsList,
                                  ShapeableImageView squareImage,
                                  ReplyPanelBinding secondaryImage,
                                  ReplyRowBinding decorativeIcon,
                                  EmojiAppCompatTextView itemLabel,
                                  ImageTitleBinding rankOfCounts,
                                  ProgressButtonBinding progressCounts,
                                  AbstractPreviewBinding sponsoredLabel) {

        // _localFieldCount tells the superclass how many observable slots to reserve for listener
        // registrations.
        super(_bindingComponent, _root, _localFieldCount);

        this.rowCard = rowCard;
        this.contentFrame = contentFrame;
        this.headerSection = headerSection;
        this.optionsList = optionsList;
        this.squareImage = squareImage;
        this.secondaryImage = secondaryImage;
        this.decorativeIcon = decorativeIcon;
        this.itemLabel = itemLabel;
        this.rankOfCounts = rankOfCounts;
        this.progressCounts = progressCounts;
        // All eleven references are stored as given, with no checks, so a null passed by a
        // subclass would sit behind a @NonNull field.
        this.sponsoredLabel = sponsoredLabel;
    }

}

/*
 * Holds direct references to the views of a card row layout, including the binding objects of the
 * nested layouts it includes, plus the CommunityArticleRow it displays. A concrete subclass passes
 * every view to the constructor once, and the fields are final, so the set of views is fixed for
 * the binding's life and only viewModel can change.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.card.MaterialCardView;

import app.community.rows.CommunityArticleRow;

public abstract class CardItemBinding2 extends ViewDataBinding {

    @NonNull
    public final MaterialCardView cardView;

    /**
     * Fields typed as other bindings hold the binding objects of included layouts, so their views
     * are reached through those bindings' own fields rather than through the card.
     */
    @NonNull
    public final ItemHeaderBinding headerLayout;

    @NonNull
    public final StoryHeaderBinding leadingSection;

    @NonNull
    public final ReplyPanelBinding middleSection;

    @NonNull
    public final AppCompatImageView sideImage;

    @NonNull
    public final View centerDivider;

    @NonNull
    public final EmojiAppCompatTextView titleLabel;

    @NonNull
    public final EmojiAppCompatTextView subtitleLabel;

    @NonNull
    public final TopicHeaderBinding trailingSection;

    @NonNull
    public final EmojiAppCompatTextView counterLabel2;

    @NonNull
    public final EmojiAppCompatTextView counterLabel;

    public CommunityArticleRow viewModel;

    public CardItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, MaterialCardView cardView,
                               ItemHeaderBinding headerLayout, StoryHeaderBinding leadingSection, ReplyPanelBinding middleSection,
                               AppCompatImageView sideImage, View centerDivider, EmojiAppCompatTextView titleLabel, EmojiAppCompatTextView subtitleLabel,
                               TopicHeaderBinding trailingSection, EmojiAppCompatTextView counterLabel2, EmojiAppCompatTextView counterLabel) {
        // The superclass takes the binding component, the root view and the number of observable
        // slots before any view reference is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView= cardView;
        this.headerLayout= headerLayout;
        this.leadingSection = leadingSection;
        this.middleSection= middleSection;
        this.sideImage = sideImage;
        this.centerDivider = centerDivider;
        this.titleLabel= titleLabel;
        this.subtitleLabel= subtitleLabel;
        this.trailingSection= trailingSection;
        // counterLabel2 and counterLabel share a type with titleLabel and subtitleLabel, so only
        // the argument order in the subclass call decides which view lands in which field.
        this.counterLabel2 = counterLabel2;
        this.counterLabel= counterLabel;
    }

}

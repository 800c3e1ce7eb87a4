/*
 * Abstract base that holds the views of a card layout bound to a RecommendedPostCardModel. A
 * subclass passes each located view to the constructor, which stores them in final fields next to
 * the shared data field. It keeps no dirty state and performs no binding itself; the
 * ViewDataBinding superclass receives the component, the root and the count of observed local
 * fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.tracker.cards.RecommendedPostCardModel;

public abstract class CardBaseBinding extends ViewDataBinding {

    // variables
    public RecommendedPostCardModel data;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView arrowImage;
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconImage;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView thumbnailImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView badgeImage;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    @NonNull
    public final androidx.emoji.widget.EmojiAppCompatTextView label1Text;
    @NonNull
    public final androidx.emoji.widget.EmojiAppCompatTextView label2Text;
    @NonNull
    public final androidx.emoji.widget.EmojiAppCompatTextView label3Text;

    /**
     * The parameters arrive in a different order from the field declarations: card, title, icon,
     * thumbnail, badge, content, footer, subtitle, arrow, then the three labels. A subclass must
     * therefore pass its views in this parameter order, not in field order.
     */
    public CardBaseBinding(Object _bindingComponent,
            View _root,
            int _localFieldCount,
            com.google.android.material.card.MaterialCardView cardView,
            androidx.appcompat.widget.AppCompatTextView titleText,
            androidx.appcompat.widget.AppCompatImageView iconImage,
            com.google.android.material.imageview.ShapeableImageView thumbnailImage,
            androidx.appcompat.widget.AppCompatImageView badgeImage,
            androidx.constraintlayout.widget.ConstraintLayout contentLayout,
            androidx.constraintlayout.widget.ConstraintLayout footerLayout,
            androidx.appcompat.widget.AppCompatTextView subtitleText,
            androidx.appcompat.widget.AppCompatImageView arrowImage,
            androidx.emoji.widget.EmojiAppCompatTextView label1Text,
            androidx.emoji.widget.EmojiAppCompatTextView label2Text,
            androidx.emoji.widget.EmojiAppCompatTextView label3Text
    ) {
        // The superclass is built first. _localFieldCount sets how many observable slots a
        // subclass can later address by id through updateRegistration.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.thumbnailImage = thumbnailImage;
        this.badgeImage = badgeImage;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.subtitleText = subtitleText;
        this.arrowImage = arrowImage;
        this.label1Text = label1Text;
        this.label2Text = label2Text;
        this.label3Text = label3Text;
    }

}

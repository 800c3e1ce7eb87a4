/*
 * Abstract data binding for a job card. It holds final references to the card's buttons, apply
 * area, divider, images and texts, which a subclass passes in once through the constructor. It
 * also holds a nullable JobPresenter that changes afterwards through the abstract setJobPresenter.
 * The views are fixed for the binding's life; only the presenter is meant to change.
 */
package app.vip.ui;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import app.interactions.JobPresenter;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class AbstractJobDetailBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton detailsButton;

    @NonNull
    public final MaterialButton shareButton;

    @NonNull
    public final ConstraintLayout applyLayout;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final View div;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final ImageView thumbnailImage;

    @NonNull
    public final AppCompatTextView descriptionText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView categoryText;

    @NonNull
    public final AppCompatTextView durationText;

    @NonNull
    public final AppCompatTextView dateText;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView ctaText;

    /**
     * Null until a subclass's setJobPresenter stores a presenter; it is public and non-final so
     * that setter can write it directly.
     */
    @Nullable
    public JobPresenter jobPresenter;

    /**
     * The subclass must pass the views in exactly this parameter order. The first three arguments
     * go straight to ViewDataBinding, where _localFieldCount sizes the table of observed fields.
     */
    protected AbstractJobDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialButton detailsButton
            , MaterialButton shareButton
            , ConstraintLayout applyLayout
            , MaterialCardView cardView
            , View div
            , AppCompatImageView iconImage
            , ImageView thumbnailImage
            , AppCompatTextView descriptionText
            , AppCompatTextView titleText
            , AppCompatTextView categoryText
            , AppCompatTextView durationText
            , AppCompatTextView dateText
            , AppCompatTextView priceText
            , AppCompatTextView ctaText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailsButton = detailsButton;
        this.shareButton = shareButton;
        this.applyLayout = applyLayout;
        this.cardView = cardView;
        this.div = div;
        this.iconImage = iconImage;
        this.thumbnailImage = thumbnailImage;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
        this.categoryText = categoryText;
        this.durationText = durationText;
        this.dateText = dateText;
        this.priceText = priceText;
        this.ctaText = ctaText;
    }

    /**
     * Abstract, so each subclass decides how a new presenter is stored and whether it schedules a
     * rebind.
     */
    public abstract void setJobPresenter(@Nullable JobPresenter jobPresenter);
}

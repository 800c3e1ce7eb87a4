/*
 * Holds two cards, their two images and a replaceable SmallCardsViewModel reference. Being
 * abstract with no binding logic, it leaves executeBindings and the other ViewDataBinding members
 * to a concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.tracker.cards.SmallCardsViewModel;

public abstract class DualCardBinding extends ViewDataBinding {

    @NonNull
    public final MaterialCardView firstCard;
    @NonNull
    public final MaterialCardView secondCard;
    @NonNull
    public final AppCompatImageView firstImage;
    @NonNull
    public final AppCompatImageView secondImage;

    @Nullable
    public SmallCardsViewModel viewModel;

    /**
     * bindings is the observable-slot count passed to ViewDataBinding; the four views are stored
     * once as final fields.
     */
    public DualCardBinding(Object component, View root, int bindings, MaterialCardView firstCard, MaterialCardView secondCard,
                              AppCompatImageView firstImage, AppCompatImageView secondImage) {
        super(component, root, bindings);
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

}

/*
 * Holds the views of a food row for a subclass binding to fill. The constructor hands the binding
 * component, root and local field count to ViewDataBinding and stores the ten views it is given,
 * and the subclass supplies setViewModel to attach a FoodBigRow.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import app.tracker.cards.FoodBigRow;

public abstract class FoodItemBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView firstBadge;

    @NonNull
    public final AppCompatImageView secondBadge;

    @NonNull
    public final AppCompatImageView thirdBadge;

    @NonNull
    public final AppCompatImageView fourthBadge;

    @NonNull
    public final LinearLayout first;

    @NonNull
    public final AppCompatImageView foodImage;

    @NonNull
    public final AppCompatTextView nutritionText;

    @NonNull
    public final LinearLayout second;

    @NonNull
    public final View separator;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Public and nullable; the constructor never sets it, so it stays null until a subclass or
     * caller assigns it.
     */
    @Nullable
    public FoodBigRow viewModel;

    protected FoodItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView firstBadge
            , AppCompatImageView secondBadge
            , AppCompatImageView thirdBadge
            , AppCompatImageView fourthBadge
            , LinearLayout first
            , AppCompatImageView foodImage
            , AppCompatTextView nutritionText
            , LinearLayout second
            , View separator
            , AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstBadge = firstBadge;
        this.secondBadge = secondBadge;
        this.thirdBadge = thirdBadge;
        this.fourthBadge = fourthBadge;
        this.first = first;
        this.foodImage = foodImage;
        this.nutritionText = nutritionText;
        this.second = second;
        this.separator = separator;
        this.titleText = titleText;
    }

    /**
     * Abstract so that each layout's binding decides how the new row is stored and when its views
     * are rebound.
     */
    public abstract void setViewModel(@Nullable FoodBigRow viewModel);
}

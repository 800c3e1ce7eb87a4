/*
 * Keeps references to the views of a food card layout: four image views, a card, a heading, two
 * linear rows, a separator view and a caption. The constructor forwards the binding component,
 * root view and observable-slot count to ViewDataBinding, then stores each of the ten child views
 * in a final field in the order given.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.community.rows.FoodRow;

/**
 * Holder for a food card. No setter is declared here for state, so assigning it directly schedules
 * nothing.
 */
public abstract class FoodCardBindingBase extends ViewDataBinding {

    /**
     * This field starts out null, because no code in this class assigns it.
     */
    public FoodRow state;
    @NonNull
    public final AppCompatImageView iconLeft;
    @NonNull
    public final AppCompatImageView iconRight;
    @NonNull
    public final AppCompatImageView iconTop;
    @NonNull
    public final AppCompatImageView iconBottom;
    @NonNull
    public final LinearLayout bodyRow;
    @NonNull
    public final MaterialCardView contentCard;
    @NonNull
    public final AppCompatTextView heading;
    @NonNull
    public final LinearLayout footerRow;
    @NonNull
    public final View separator;
    @NonNull
    public final AppCompatTextView captionText;

    /**
     * The four image views share one type, so passing them in the wrong order still compiles and
     * binds the wrong icons.
     */
    public FoodCardBindingBase(
            Object bindingComponent,
            View root,
            int localFieldCount,
            AppCompatImageView iconLeft,
            AppCompatImageView iconRight,
            AppCompatImageView iconTop,
            AppCompatImageView iconBottom,
            LinearLayout bodyRow,
            MaterialCardView contentCard,
            AppCompatTextView heading,
            LinearLayout footerRow,
            View separator,
            AppCompatTextView captionText
    ) {
        // The count fixes how many observable listener slots the base class sets aside for this
        // binding.
        super(bindingComponent, root, localFieldCount);
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.iconTop = iconTop;
        this.iconBottom = iconBottom;
        this.bodyRow = bodyRow;
        this.contentCard = contentCard;
        this.heading = heading;
        this.footerRow = footerRow;
        this.separator = separator;
        this.captionText = captionText;
    }

}

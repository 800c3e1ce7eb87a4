/*
 * Holds the views of a layout made of four LinearLayoutCompat rows, three ConstraintLayout
 * sections, three icons, four divider views and a title text view. The constructor stores each of
 * them in a final field. No data item or setter is declared, so this class only gives typed access
 * to the views, and any binding of data is left to a subclass.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MultiRowBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayoutCompat rowTwo;

    @NonNull
    public final LinearLayoutCompat rowThree;

    @NonNull
    public final LinearLayoutCompat rowOne;

    @NonNull
    public final AppCompatImageView iconThree;

    @NonNull
    public final ConstraintLayout layoutOne;

    @NonNull
    public final ConstraintLayout layoutThree;

    @NonNull
    public final LinearLayoutCompat rowFour;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final View dividerThree;

    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final View dividerFour;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final ConstraintLayout layoutTwo;

    @NonNull
    public final View dividerTwo;

    @NonNull
    public final View dividerOne;

    /**
     * Takes fifteen views after the three ViewDataBinding arguments. rowFour is passed after the
     * three layouts rather than with the other rows, so callers must follow this signature and not
     * the field list.
     */
    public MultiRowBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayoutCompat rowOne, LinearLayoutCompat rowTwo, LinearLayoutCompat rowThree, AppCompatImageView iconOne, AppCompatImageView iconTwo, AppCompatImageView iconThree, ConstraintLayout layoutOne, ConstraintLayout layoutTwo, ConstraintLayout layoutThree, LinearLayoutCompat rowFour, AppCompatTextView titleText, View dividerOne, View dividerTwo, View dividerThree, View dividerFour) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.rowFour = rowFour;
        this.titleText = titleText;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
    }
}

/*
 * Holds the six views of a trending checklist card and the ChecklistItemViewModel it shows. A
 * subclass supplies the view lookup and implements setViewModel. This constructor only forwards
 * the component, root and local field count to ViewDataBinding, then stores the views.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import app.tracker.cards.ChecklistItemViewModel;
import com.google.android.material.card.MaterialCardView;

public abstract class TrendingCardBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView checkImage;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final AppCompatImageView imgTrending;

    @NonNull
    public final AppCompatTextView categoryText;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final AppCompatTextView usersCheckedText;

    /**
     * This constructor leaves it null; setViewModel is the declared way to supply it.
     */
    @Nullable
    public ChecklistItemViewModel viewModel;

    protected TrendingCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView checkImage
            , MaterialCardView cardView
            , AppCompatImageView imgTrending
            , AppCompatTextView categoryText
            , AppCompatTextView labelText
            , AppCompatTextView usersCheckedText) {
        // _localFieldCount sets how many observables the subclass may register with
        // updateRegistration; indexes must stay below it.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkImage = checkImage;
        this.cardView = cardView;
        this.imgTrending = imgTrending;
        this.categoryText = categoryText;
        this.labelText = labelText;
        this.usersCheckedText = usersCheckedText;
    }

    /**
     * The implementation decides whether storing the model also schedules a rebind.
     */
    public abstract void setViewModel(@Nullable ChecklistItemViewModel viewModel);
}

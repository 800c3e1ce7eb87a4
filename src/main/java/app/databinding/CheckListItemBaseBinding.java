/*
 * Holds the views of one check list entry, a card, a check icon and three text views, together
 * with the CheckListItemModel bound to them. A concrete subclass finds the five views, passes them
 * in and implements setData to change the model. The view fields are final, so one binding always
 * drives the same views.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CheckListItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView checkIcon;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView valueText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView categoryTitleText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView usersCheckedText;

    @Nullable
    public app.tracker.cards.CheckListItemModel data;

    protected CheckListItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.card.MaterialCardView cardView
            , androidx.appcompat.widget.AppCompatImageView checkIcon
            , androidx.appcompat.widget.AppCompatTextView valueText
            , androidx.appcompat.widget.AppCompatTextView categoryTitleText
            , androidx.appcompat.widget.AppCompatTextView usersCheckedText) {
        // Views are stored after the base class setup. data stays nullable, so code reading it has
        // to handle an entry with no model.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.checkIcon = checkIcon;
        this.valueText = valueText;
        this.categoryTitleText = categoryTitleText;
        this.usersCheckedText = usersCheckedText;
    }

    public abstract void setData(@Nullable app.tracker.cards.CheckListItemModel data);
}

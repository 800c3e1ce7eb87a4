/*
 * Holds the views of a card with an icon, two text lines and an action button, together with the
 * TaskCompletedViewModel they are bound to. A concrete subclass finds the six views and passes
 * them to the constructor, and it implements setViewModel. The view fields are final, so one
 * binding always drives the same views, while viewModel can be replaced or left null.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import app.tracker.cards.TaskCompletedViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class ActionCardBaseBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final RelativeLayout rlImageview;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final AppCompatTextView secondaryTextView;

    @NonNull
    public final AppCompatTextView primaryTextView;

    @Nullable
    public TaskCompletedViewModel viewModel;

    protected ActionCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialButton actionButton
            , AppCompatImageView iconImage
            , RelativeLayout rlImageview
            , MaterialCardView cardView
            , AppCompatTextView secondaryTextView
            , AppCompatTextView primaryTextView) {
        // The base class records the binding component, the root and how many observable local
        // fields will be watched, and the view fields are assigned only after it returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.rlImageview = rlImageview;
        this.cardView = cardView;
        this.secondaryTextView = secondaryTextView;
        this.primaryTextView = primaryTextView;
    }

    public abstract void setViewModel(@Nullable TaskCompletedViewModel viewModel);
}

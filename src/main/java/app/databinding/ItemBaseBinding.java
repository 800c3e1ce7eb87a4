/*
 * Abstract holder for a layout with an image, a button and a title, bound to a
 * HealingLossViewModel. The constructor stores the three views and passes the rest to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.tracker.cards.HealingLossViewModel;

public abstract class ItemBaseBinding extends ViewDataBinding {

    // variables
    public HealingLossViewModel data;
    // views
    @NonNull
    public final com.google.android.material.button.MaterialButton button;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;

    /**
     * The parameter order is image, button, title, which differs from the field order.
     */
    public ItemBaseBinding(Object _bindingComponent,
            View _root,
            int _localFieldCount,
            androidx.appcompat.widget.AppCompatImageView imageView,
            com.google.android.material.button.MaterialButton button,
            androidx.appcompat.widget.AppCompatTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.button = button;
        this.titleText = titleText;
    }

    /**
     * Abstract, so each concrete subclass decides how a new HealingLossViewModel is stored and
     * rebound.
     */
    public abstract void setData(app.tracker.cards.HealingLossViewModel data);

}

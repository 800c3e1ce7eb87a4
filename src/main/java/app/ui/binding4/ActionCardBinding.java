/*
 * Holds final references to an action card's views (an icon, a title, an action button, and
 * primary and secondary text lines) plus a BabyTrackerModel slot, so a concrete subclass can bind
 * them. The constructor passes the first three arguments to ViewDataBinding and assigns each view.
 * Because setViewModel is abstract, this class never writes to the views itself.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.community.rows.BabyTrackerModel;

public abstract class ActionCardBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final AppCompatTextView primaryText;

    @NonNull
    public final AppCompatTextView secondaryText;

    public BabyTrackerModel mViewModel;

    public ActionCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                AppCompatImageView icon, TextView titleText,
                                MaterialButton actionButton, AppCompatTextView primaryText,
                                AppCompatTextView secondaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /**
     * Each concrete subclass decides how a new model reaches the views and whether it is stored in
     * mViewModel.
     */
    public abstract void setViewModel(BabyTrackerModel vm);
}

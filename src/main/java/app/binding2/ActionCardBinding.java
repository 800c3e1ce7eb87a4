/*
 * Abstract binding for a card with an action button, an icon, a title and a guideline. It also
 * holds the presenter variable that the subclass reads when it writes values into these views.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.tracker.rows.GenericImageCardModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class ActionCardBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final AppCompatTextView titleView;
    /**
     * Holds the last presenter passed to the subclass setter. It may be null, and the subclass
     * then binds empty values.
     */
    public GenericImageCardModel mPresenter;

    /**
     * Only the views are assigned here. The presenter starts as null until the subclass setter
     * runs.
     */
    public ActionCardBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton actionButton, MaterialCardView cardView, Guideline guideline, AppCompatImageView iconView, AppCompatTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.guideline = guideline;
        this.iconView = iconView;
        this.titleView = titleView;
    }
}

/*
 * Holds the views of a physical-symptom row: a header container, an arrow icon, a row of symptom
 * views and a text label. It also holds the PhysicalSymptomItem the row shows. Subclasses supply
 * the views through the constructor and must implement setSymptomViewModel, so callers can set the
 * model without knowing the concrete binding.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.tracker.rows.PhysicalSymptomItem;

public abstract class SymptomItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout symptomContainer;
    @NonNull
    public final AppCompatImageView symptomIcon;
    @NonNull
    public final LinearLayoutCompat symptomRow;
    @NonNull
    public final AppCompatTextView symptomLabel;
    // variables
    public PhysicalSymptomItem symptomViewModel;

    public SymptomItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout symptomContainer
        , AppCompatImageView symptomIcon
        , LinearLayoutCompat symptomRow
        , AppCompatTextView symptomLabel
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.symptomContainer = symptomContainer;
        this.symptomIcon = symptomIcon;
        this.symptomRow = symptomRow;
        this.symptomLabel = symptomLabel;
    }
    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setSymptomViewModel(PhysicalSymptomItem SymptomViewModel);
}

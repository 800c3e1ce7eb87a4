/*
 * Abstract binding base for one symptom row: an icon, a linear container, a label and a
 * description text, plus a SymptomItem in viewModel. Declaring setViewModel abstract lets code
 * holding this base type supply the item without knowing the subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.tracker.cards.SymptomItem;

public abstract class SymptomBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final LinearLayoutCompat itemContainer;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final AppCompatTextView descriptionText;


    /**
     * Assigned by the subclass's setViewModel before it schedules a rebind.
     */
    public SymptomItem viewModel;


    public SymptomBaseBinding(Object localFieldCount, View root, int bindable, AppCompatImageView iconImage, LinearLayoutCompat itemContainer, AppCompatTextView labelText, AppCompatTextView descriptionText) {
        super(localFieldCount, root, bindable);
        this.iconImage = iconImage;
        this.itemContainer = itemContainer;
        this.labelText = labelText;
        this.descriptionText = descriptionText;
    }

    public abstract void setViewModel(SymptomItem viewModel);

}

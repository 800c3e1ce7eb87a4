/*
 * Binds the alert sheet's views by id. The static table maps each view id to a slot, and
 * mapBindings fills an array of seven slots from the inflated root. The private constructor then
 * casts slots 1 to 6 into the public fields, while slot 0 holds the root itself.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import com.velvovan.app.R;
import app.ui.binding.HandBinding;

/** The alert sheet (fragment_tap_alert_bottomsheet): image, title, message and three buttons. */
public class TapAlertBottomsheetBinding extends HandBinding<Object> {

    /**
     * Slot numbers here must match the casts in the private constructor. For example,
     * R.id.button_primary maps to 4, so bindings[4] is cast to MaterialButton, and a view of
     * another type in that slot throws ClassCastException.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.text_title, 2);
        sViewsWithIds.put(R.id.text_description, 3);
        sViewsWithIds.put(R.id.button_primary, 4);
        sViewsWithIds.put(R.id.button_secondary, 5);
        sViewsWithIds.put(R.id.button_tertiary, 6);
    }

    @NonNull public final AppCompatImageView image;
    @NonNull public final AppCompatTextView textTitle;
    @NonNull public final AppCompatTextView textDescription;
    @NonNull public final MaterialButton buttonPrimary;
    @NonNull public final MaterialButton buttonSecondary;
    @NonNull public final MaterialButton buttonTertiary;

    public TapAlertBottomsheetBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 is one root slot plus the six ids; no included layouts are passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private TapAlertBottomsheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, null);
        image = (AppCompatImageView) bindings[1];
        textTitle = (AppCompatTextView) bindings[2];
        textDescription = (AppCompatTextView) bindings[3];
        buttonPrimary = (MaterialButton) bindings[4];
        buttonSecondary = (MaterialButton) bindings[5];
        buttonTertiary = (MaterialButton) bindings[6];
        ((View) bindings[0]).setTag(null);
    }
}

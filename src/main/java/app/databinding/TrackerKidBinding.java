/*
 * Adds a kid's-name text view to the dialog binding. It extends the parent's id map with slot 5
 * and sizes the bindings array to 6, then lets the superclass fill the four shared views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.velvovan.app.R;

/**
 * Binding of fragment_tracker_kid: the message dialog's views and the kid's name.
 */
public class TrackerKidBinding extends TrackerDialogBinding {

    private static SparseIntArray kidViewIds() {
        // Starts from a new copy of the parent's map, so slots 1 to 4 keep their meaning and only
        // slot 5 is new.
        SparseIntArray ids = viewIds();
        ids.put(R.id.kids_name, 5);
        return ids;
    }

    @NonNull
    public final AppCompatTextView kidsName;

    public TrackerKidBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, kidViewIds()));
    }

    private TrackerKidBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass reads slots 1 to 4 of the same array; slot 5 is read here afterwards.
        super(bindingComponent, root, bindings);
        this.kidsName = (AppCompatTextView) bindings[5];
    }
}

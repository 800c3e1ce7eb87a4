package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of fragment_checklist_item: a checklist pager page shows its one item as the popular
 * checklist card does, so it binds the same six views the same way.
 */
public class FragmentChecklistItemBinding extends ChecklistBinding {

    public FragmentChecklistItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}

package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ids.BR;
import app.tracker.cards.TodoChildRow;

/** Binds a TodoChildRow (row_generic_todo_child_item): image, watched title, description, tap to open. */
public class TodoChildItemBinding extends ViewDataBinding {
    public final AppCompatImageView imageView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView descriptionView;
    public TodoChildRow viewModel;
    private long dirtyFlags = -1L;

    public TodoChildItemBinding(DataBindingComponent component, @NonNull View root) {
        // Four slots: the root at 0 and the three child views at 1 to 3. No id map is passed, so
        // mapBindings finds these views by their binding tags.
        this(component, root, mapBindings(component, root, 4, null, null));
    }

    private TodoChildItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // One local field, slot 0, used for the title observable.
        super(component, root, 1);
        imageView = (AppCompatImageView) bindings[1];
        titleView = (AppCompatTextView) bindings[2];
        descriptionView = (AppCompatTextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        // These tags were only needed for mapBindings to find the views, so they are cleared.
        imageView.setTag(null);
        titleView.setTag(null);
        descriptionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-invalidation bit. It passes the 0x6 test in executeBindings, so
            // every view is rebound.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel != variableId) {
            return false;
        }
        viewModel = (TodoChildRow) variable;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Tells observers of this binding itself that its viewModel property changed, before the
        // views are refreshed.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // ObservableField.set notifies with BR._all, so title updates pass this check. A change
        // reported under any other field id is ignored and schedules nothing.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        TodoChildRow model = viewModel;
        ObservableField<String> title = model != null ? model.getTitle() : null;
        // Points slot 0's listener at the current title field and drops the listener on any
        // previous one. A null model passes null, which leaves nothing registered.
        updateRegistration(0, title);
        TextViewBindingAdapter.setText(titleView, title != null ? title.get() : null);
        // Example: a title change sets 0x1, and 0x1 & 0x6 is 0, so only the text above is
        // refreshed. setVariable's 0x2 or invalidateAll's 0x4 gives a nonzero result, so the rest
        // rebinds as well.
        if ((flags & 0x6L) != 0 && model != null) {
            // The method reference is bound to this model instance, so it is replaced only when a
            // pass with 0x2 or 0x4 runs.
            getRoot().setOnClickListener(model::openTarget);
            TodoChildRow.bindImage(imageView, model);
            TodoChildRow.bindDescription(descriptionView, model);
        }
    }
}

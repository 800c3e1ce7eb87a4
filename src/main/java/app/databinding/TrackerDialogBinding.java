/*
 * Looks up four views of a dialog layout by id and exposes them as final fields, with no data
 * binding of its own. Every binding hook does nothing: hasPendingBindings is always false, and no
 * rebind is ever scheduled. TrackerKidBinding extends the id map and reuses the protected
 * constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.velvovan.app.R;

/**
 * Binding of fragment_tracker_dialog, the tracker's one-button message dialog: its title, message,
 * image and button, found by id. It has no variables; TrackerDialog fills the views itself.
 */
public class TrackerDialogBinding extends ViewDataBinding {

    /**
     * Builds a new map on each call, so TrackerKidBinding can add its own entries without
     * affecting this class. It fills slots 1 to 4; slot 0 is the root.
     */
    static SparseIntArray viewIds() {
        SparseIntArray ids = new SparseIntArray();
        ids.put(R.id.text_title, 1);
        ids.put(R.id.message, 2);
        ids.put(R.id.image, 3);
        ids.put(R.id.dismiss, 4);
        return ids;
    }

    @NonNull
    public final AppCompatTextView textTitle;
    @NonNull
    public final AppCompatTextView message;
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final MaterialButton dismiss;

    public TrackerDialogBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four views listed in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIds()));
    }

    /**
     * Protected so a subclass can pass an array with extra slots. Only slots 1 to 4 are read here.
     */
    protected TrackerDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing observable can be registered.
        super(bindingComponent, root, 0);
        this.textTitle = (AppCompatTextView) bindings[1];
        this.message = (AppCompatTextView) bindings[2];
        this.image = (AppCompatImageView) bindings[3];
        this.dismiss = (MaterialButton) bindings[4];
        // Stores this binding on the root view, so DataBindingUtil can find it from the root
        // later.
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever bound, so there is never pending work.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}

/*
 * Binds the action-card layout to a BabyTrackerModel. The constructor finds five child views by id
 * and queues a first bind. Each time a view model is set, another bind is queued; that bind lets
 * BabyTrackerModel.bind fill the icon, copies the getNameText and getDobText values into the two
 * text views, and sends action-button clicks to onTrackClick. The only shared state is the
 * dirty-flag word: the setters raise it, hasPendingBindings reads it and executeBindings clears
 * it.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.community.rows.BabyTrackerModel;
import app.ids.BR;
import com.google.android.material.button.MaterialButton;
import com.velvovan.app.R;

public class ActionCardBindingImpl extends ActionCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each child id maps to its slot in the bindings array that mapBindings fills. Slot 0 is
        // kept for the root, so five ids need an array of six.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.action_button, 3);
        sViewsWithIds.put(R.id.primary_text, 4);
        sViewsWithIds.put(R.id.secondary_text, 5);
    }

    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports work before the first bind.
     * invalidateAll later sets bit 1, and a new view model ORs in 0x2.
     */
    private long mDirtyFlags = -1;

    public ActionCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * The bindings array holds the views in the slot order of sViewsWithIds. Each cast must match
     * the view type in the layout, or construction throws ClassCastException.
     */
    private ActionCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (TextView) bindings[2]
            , (MaterialButton) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[5]
        );
        ((View) bindings[0]).setTag(null);
        // Tagging the root with this binding lets the library find the binding from its view. The
        // invalidateAll that follows queues the first executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is handled. Any other id returns false, so the caller learns that this
        // layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((BabyTrackerModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable BabyTrackerModel viewModel) {
        // The field is assigned before the flag is raised, so the queued executeBindings reads the
        // new model.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared under the lock before mViewModel is read. A setViewModel that runs
        // during this bind raises the flag again and gets its own pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        BabyTrackerModel viewModel = mViewModel;
        // If the model is null, no view is touched.
        if (viewModel != null) {
            BabyTrackerModel.bind(icon, viewModel);
            // Each text value is read once per bind. onFieldChange always returns false, so a
            // later change inside these holders does not start a rebind on its own.
            TextViewBindingAdapter.setText(primaryText, viewModel.getNameText().get());
            TextViewBindingAdapter.setText(secondaryText, viewModel.getDobText().get());
            actionButton.setOnClickListener(v -> viewModel.onTrackClick(v));
        }
    }
}

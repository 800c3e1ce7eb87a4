/*
 * Binds a label and a spinner to a CommunityRepTitleModel, and is the one binding here that
 * observes a value: the model's title text is registered in observable slot 0. When that
 * observable reports a whole-object change, onFieldChange marks the binding dirty and the base
 * class schedules a pass. executeBindings then writes the title into the label and lets the model
 * configure the spinner.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.emoji.widget.EmojiAppCompatTextView;
import app.community.rows.CommunityRepTitleModel;
import app.ids.BR;
import com.velvovan.app.R;

public class SpinnerBindingImpl extends SpinnerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spinner, 1);
        sViewsWithIds.put(R.id.label, 2);
    }

    private long mDirtyFlags = -1;

    public SpinnerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SpinnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 reserves the single observable slot that updateRegistration(0, ...) uses below.
        super(bindingComponent, root, 1
            , (AppCompatSpinner) bindings[1]
            , (EmojiAppCompatTextView) bindings[2]
        );
        ((View) bindings[0]).setTag(null);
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
        if (BR.model == variableId) {
            // Storing a new model marks bit 0x2 and schedules a pass, which moves the title
            // registration to the new model.
            this.mModel = (CommunityRepTitleModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            requestRebind();
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0: the title, which follows the reply count
        if (fieldId == BR._all) {
            // Only a whole-object change (BR._all) counts: it sets bit 0x1, and returning true
            // makes the base class schedule a pass, while any other field id returns false and is
            // ignored.
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        CommunityRepTitleModel model = mModel;
        // Registering on every pass moves the listener to the current model's title; passing null
        // when there is no model drops the old registration, so a replaced model no longer
        // triggers rebinds.
        updateRegistration(0, model != null ? model.getTitleText() : null);
        if (model != null) {
            // The label gets the title's current value, and setupSpinner, a static on the model
            // class, receives both the spinner and the model.
            TextViewBindingAdapter.setText(label, model.getTitleText().get());
            CommunityRepTitleModel.setupSpinner(spinner, model);
        }
    }
}

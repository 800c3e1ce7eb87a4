/*
 * Binds a MaterialCardView holding a title, a linear container and two spacer views, and makes the
 * card's click call the model. Setting the model stores it, marks the binding dirty and requests a
 * rebind. On the following pass, executeBindings installs a click listener that forwards to
 * AskQuestionWidgetRow.onAskClick. The five keyed views fill slots 1 to 5 of a six-slot array.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.community.rows.AskQuestionWidgetRow;
import app.ids.BR;
import com.google.android.material.card.MaterialCardView;
import com.velvovan.app.R;

public class LinearCardBindingImpl extends LinearCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.card, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.top_spacer, 4);
        sViewsWithIds.put(R.id.bottom_spacer, 5);
    }

    private long mDirtyFlags = -1;

    public LinearCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 is the root at slot 0 plus five keyed views. Adding a view means raising this
        // count and adding a matching cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LinearCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[1]
            , (MaterialCardView) bindings[2]
            , (LinearLayout) bindings[3]
            , (View) bindings[4]
            , (View) bindings[5]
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
            // The field holds only the value given here. Its variableId is BR.model, not
            // BR.viewModel as in the other bindings in this package.
            this.mModel = (AskQuestionWidgetRow) variable;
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        AskQuestionWidgetRow model = mModel;
        if (model != null) {
            // The lambda captures the local model, so each click goes to the model of the latest
            // pass. When the model is null, the card's current listener is left unchanged.
            card.setOnClickListener(v -> model.onAskClick(v));
        }
    }
}

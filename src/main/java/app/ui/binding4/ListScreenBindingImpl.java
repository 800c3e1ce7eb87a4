/*
 * Binds a screen with a custom recycler view, a progress bar and a title view to a BoothStoriesRow
 * state. setVariable stores the state, marks the binding dirty and requests a rebind.
 * executeBindings then writes the title and calls two static helpers on BoothStoriesRow with the
 * recycler. When no state is set, a pass only clears the flags.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.community.rows.BoothStoriesRow;
import app.ids.BR;
import com.dallenia.recycler.view.customviews.CustomRecyclerview;
import com.dallenia.tapassets.CustomTitleTextView;
import com.velvovan.app.R;

public class ListScreenBindingImpl extends ListScreenBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.title_view, 3);
    }

    private long mDirtyFlags = -1;

    public ListScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 is the root plus recycler, progress bar and title view at slots 1, 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ListScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomRecyclerview) bindings[1]
            , (ProgressBar) bindings[2]
            , (CustomTitleTextView) bindings[3]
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
        // This binding's only variable is BR.state, so it returns false for any other id.
        if (BR.state == variableId) {
            this.state = (BoothStoriesRow) variable;
            synchronized (this) { mDirtyFlags |= 0x2L; }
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
        // Copying the field into a final local means that a setVariable call arriving during the
        // pass does not change which state is used.
        final BoothStoriesRow state = this.state;
        if (state != null) {
            // The observable title is read once per pass. Since onFieldChange returns false, a
            // later change to it reaches titleView only on another pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, state.getTitleObservable().get());
            // The height is set first and the stories are set up second, and both helpers receive
            // the same recycler and state.
            BoothStoriesRow.setRecyclerHeight(this.recycler, state);
            BoothStoriesRow.setupStories(this.recycler, state);
        }
    }
}

/*
 * Binds a pager screen whose root includes three layouts, a tabbed toolbar, an error layout and a
 * footer, beside its own progress bar, empty state and pager. It writes no views itself:
 * invalidating, checking and running bindings are passed on to the three included bindings. A view
 * model can be stored through setVariable; executeBindings does not read it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import app.databinding5.FooterBinding;
import app.databinding5.HeaderBinding;
import app.ids.BR;
import com.velvovan.app.R;
import error.ErrorLayoutBinding;
import viewmodel.BaseErrorViewModel;

public class PagerLoadingBindingImpl extends PagerLoadingBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The root (slot 0) includes toolbar_tabbed, layout_error and footer in slots 1 to 3,
        // which hold their bindings; the three plain views take 4 to 6, for 7 slots in all.
        sIncludes.setIncludes(0,
            new String[] {"toolbar_tabbed", "layout_error", "footer"},
            new int[] {1, 2, 3},
            new int[] {R.layout.toolbar_tabbed, R.layout.layout_error, R.layout.footer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.empty_state_layout, 5);
        sViewsWithIds.put(R.id.pager, 6);
    }

    private long mDirtyFlags = -1;

    public PagerLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PagerLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (HeaderBinding) bindings[1]
            , (ErrorLayoutBinding) bindings[2]
            , (FooterBinding) bindings[3]
            , (ProgressBar) bindings[4]
            , (RelativeLayout) bindings[5]
            , (ViewPager) bindings[6]
        );
        ((View) bindings[0]).setTag(null);
        // Makes this binding the included ones' container, so a rebind that any of them asks for
        // runs through this binding.
        setContainedBinding(this.header);
        setContainedBinding(this.banner);
        setContainedBinding(this.footer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // A full invalidate reaches the included layouts too, so they redraw along with this one.
        header.invalidateAll();
        banner.invalidateAll();
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding counts as pending here; these checks run outside
        // the lock.
        if (header.hasPendingBindings()) {
            return true;
        }
        if (banner.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            // Storing it sets no dirty bit and asks for no rebind.
            this.viewModel = (BaseErrorViewModel) variable;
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
        // Each included binding runs its own pending bindings: header first, then banner, then
        // footer.
        executeBindingsOn(header);
        executeBindingsOn(banner);
        executeBindingsOn(footer);
    }
}

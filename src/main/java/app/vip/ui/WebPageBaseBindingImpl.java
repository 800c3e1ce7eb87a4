/*
 * Concrete binding for a web page screen that includes a toolbar layout and an error layout. The
 * static tables give the includes slots 1 and 4 and eight plain views slots 2–3 and 5–10, and
 * mapBindings fills an 11-slot array. The constructor hands those slots to the superclass and
 * registers both includes as contained bindings. Invalidation, pending checks and execution all
 * cascade into the two includes. Its own variable, webViewModel, is stored by setVariable, and
 * executeBindings writes no view from it.
 */
package app.vip.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding5.ToolbarOnlyBindingBase;
import app.ids.BR;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.velvovan.app.R;
import error.ErrorLayoutBinding;
import viewmodel.BaseErrorViewModel;

public class WebPageBaseBindingImpl extends WebPageBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 11 is the slot count. setIncludes on slot 0 places both includes directly under the
        // root, at slots 1 and 4, inflated from toolbar and layout_error.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0,
            new String[] {"toolbar", "layout_error"},
            new int[] {1, 4},
            new int[] {R.layout.toolbar, R.layout.layout_error});
        // The plain views skip slots 1 and 4, which the includes already take.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 2);
        sViewsWithIds.put(R.id.button, 3);
        sViewsWithIds.put(R.id.image_view, 5);
        sViewsWithIds.put(R.id.title_text, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
        sViewsWithIds.put(R.id.loading_bar, 8);
        sViewsWithIds.put(R.id.subtitle_text, 9);
        sViewsWithIds.put(R.id.web_view, 10);
    }

    private long mDirtyFlags = -1;

    public WebPageBaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private WebPageBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed in as rootLayout, which is why the root's tag is cleared
        // through that field below.
        super(bindingComponent, root, 2
            , (ToolbarOnlyBindingBase) bindings[1]
            , (MaterialCardView) bindings[2]
            , (MaterialButton) bindings[3]
            , (ErrorLayoutBinding) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (AppCompatImageView) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (ProgressBar) bindings[7]
            , (ProgressBar) bindings[8]
            , (AppCompatTextView) bindings[9]
            , (WebView) bindings[10]
        );
        // Clears the root's tag before setRootTag stores this binding there.
        this.rootLayout.setTag(null);
        // Marks each include as contained in this binding before the first invalidateAll cascades
        // into them.
        setContainedBinding(this.toolbar);
        setContainedBinding(this.statusView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The includes are invalidated too, so a full rebind also refreshes the toolbar and the
        // error layout.
        toolbar.invalidateAll();
        statusView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending here. These checks run outside the lock
        // because each include guards its own flags.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (statusView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The cast accepts null; any other id returns false.
        if (BR.webViewModel == variableId) {
            this.mWebViewModel = (BaseErrorViewModel) variable;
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
        // After clearing its own flag, it runs the includes' pending bindings; this layer writes
        // no view itself.
        executeBindingsOn(toolbar);
        executeBindingsOn(statusView);
    }
}

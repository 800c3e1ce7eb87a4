/*
 * Binds the small native ad layout. It maps seven views by id and two included layouts into the
 * base binding, and passes invalidation, pending checks and execution on to both included
 * bindings. The only variable it accepts is the view model under BR.viewModel. Its own dirty state
 * is one long flag, read and written under the binding's lock.
 */
package app.databinding8;

import ads.viewmodel.AdTitleViewModel;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ids.BR;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.velvovan.app.R;

public class AbstractNativeAdSmallBindingImpl extends AbstractNativeAdSmallBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten slots: the root at 0, the ids at 1 to 5 and 8 to 9, and the included layouts at 6
        // and 7. The includes follow the order of the name arrays, so layout_common_ad_bottom_view
        // takes slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"layout_common_ad_bottom_view", "layout_common_media_view"},
            new int[] {6, 7},
            new int[] {R.layout.layout_common_ad_bottom_view, R.layout.layout_common_media_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.category_label, 1);
        sViewsWithIds.put(R.id.call_to_action_button, 2);
        sViewsWithIds.put(R.id.body_text, 3);
        sViewsWithIds.put(R.id.native_ad_view, 4);
        sViewsWithIds.put(R.id.content_layout, 5);
        sViewsWithIds.put(R.id.progress_bar, 8);
        sViewsWithIds.put(R.id.title_text, 9);
    }

    /**
     * -1 sets every bit, so the binding is pending from creation until executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public AbstractNativeAdSmallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private AbstractNativeAdSmallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count. Slot 6 is cast to AbstractAdAppInfoBinding and slot 7 to
        // AbstractCommonMediaViewBinding, matching the include order above.
        super(bindingComponent, root, 2
            , (AppCompatTextView) bindings[1]
            , (MaterialButton) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (NativeAdView) bindings[4]
            , (ConstraintLayout) bindings[5]
            , (AbstractAdAppInfoBinding) bindings[6]
            , (AbstractCommonMediaViewBinding) bindings[7]
            , (ProgressBar) bindings[8]
            , (AppCompatTextView) bindings[9]
        );
        ((View) bindings[0]).setTag(null);
        // Both included bindings get this binding as container before the first invalidateAll
        // reaches them. setRootTag lets DataBindingUtil.getBinding find this binding from the
        // root.
        setContainedBinding(this.adAppInfoBinding);
        setContainedBinding(this.mediaViewBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        adAppInfoBinding.invalidateAll();
        mediaViewBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the own flag: work still pending in either included binding makes the
        // whole binding pending.
        if (adAppInfoBinding.hasPendingBindings()) {
            return true;
        }
        if (mediaViewBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // A matching id stores the value and returns true, even for null. Any other id returns
        // false, so the caller learns the variable is unknown here; a non-AdTitleViewModel value
        // throws ClassCastException.
        if (BR.viewModel == variableId) {
            this.mViewModel = (AdTitleViewModel) variable;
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
        // The flag is cleared before the children run, so an invalidation arriving meanwhile is
        // kept.
        executeBindingsOn(adAppInfoBinding);
        executeBindingsOn(mediaViewBinding);
    }
}

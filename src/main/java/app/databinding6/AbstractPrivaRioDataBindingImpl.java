/*
 * Maps an editor screen's views by id, plus one included toolbar layout, into the base binding's
 * fields. Invalidation, pending checks and execution are passed on to the included binding held in
 * appBarLayout. It accepts no variables and reacts to no field changes. Its own dirty state is one
 * long flag, read and written while synchronized on the binding.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import app.databinding5.ToolbarOnlyBindingBase;
import com.dallenia.privario.multitouch.MotionView;
import com.dallenia.privario.ui.custom.CropperView;
import com.dallenia.recycler.view.customviews.CustomRecyclerview;
import com.google.android.material.tabs.TabLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.velvovan.app.R;

public class AbstractPrivaRioDataBindingImpl extends AbstractPrivaRioDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The 13 slots are the root at 0, the included toolbar at 1 and the eleven id-mapped views
        // at 2 to 12; setIncludes(0, …) places the include inside the root's slot.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0,
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cropper_view, 2);
        sViewsWithIds.put(R.id.sticker_list, 3);
        sViewsWithIds.put(R.id.gallery_image, 4);
        sViewsWithIds.put(R.id.coordinator_layout, 5);
        sViewsWithIds.put(R.id.frame_layout, 6);
        sViewsWithIds.put(R.id.motion_view, 7);
        sViewsWithIds.put(R.id.preview_image, 8);
        sViewsWithIds.put(R.id.sliding_panel, 9);
        sViewsWithIds.put(R.id.bottom_list, 10);
        sViewsWithIds.put(R.id.tab_layout, 11);
        sViewsWithIds.put(R.id.view_pager, 12);
    }

    /**
     * Starting at -1 sets every bit, so the binding counts as pending from creation until the
     * first executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public AbstractPrivaRioDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private AbstractPrivaRioDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed up is the local field count. The casts must follow the slot numbers above;
        // for example, slot 9 is cast to SlidingUpPanelLayout.
        super(bindingComponent, root, 1
            , (ToolbarOnlyBindingBase) bindings[1]
            , (CropperView) bindings[2]
            , (CustomRecyclerview) bindings[3]
            , (ImageView) bindings[4]
            , (CoordinatorLayout) bindings[5]
            , (FrameLayout) bindings[6]
            , (MotionView) bindings[7]
            , (ImageView) bindings[8]
            , (SlidingUpPanelLayout) bindings[9]
            , (CustomRecyclerview) bindings[10]
            , (TabLayout) bindings[11]
            , (ViewPager) bindings[12]
        );
        ((View) bindings[0]).setTag(null);
        // Makes this binding the container of the included binding. setRootTag then stores this
        // binding on the root view so DataBindingUtil.getBinding can find it, and invalidateAll
        // schedules the first bind.
        setContainedBinding(this.appBarLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        appBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked only after the own flag is zero: work still waiting in the included binding also
        // makes the whole binding pending.
        if (appBarLayout.hasPendingBindings()) {
            return true;
        }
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
        synchronized (this) {
            // The flag is cleared under the lock before the child executes, so an invalidation
            // that arrives meanwhile sets it again rather than being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(appBarLayout);
    }
}

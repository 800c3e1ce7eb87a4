/*
 * The public constructor maps root into eight slots. Slot 0 is the root, slots 1 and 2 are the
 * included toolbar and error layouts, which arrive as their own bindings, and slots 3 to 7 are the
 * views in sViewsWithIds. The private constructor casts the slots to fields and registers both
 * included bindings as contained. Invalidating, checking and executing this binding therefore each
 * pass on to them. It keeps no dirty flag of its own.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.velvovan.app.R;
import error.ErrorLayoutBinding;
import app.ui.binding.HandBinding;

/**
 * Binds the healing onboarding (fragment_healing_onboarding): the tracker toolbar, the error
 * state, the progress bar and the steps' content (step count, title, the step's question in
 * child_container, next); no variables.
 */
public class FragmentHealingOnboardingBinding extends HandBinding<Object> {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 8 is the slot count and must match the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Index 0 places both includes under the view in slot 0, the root. The include tags, slots
        // and layouts pair up by position, so layout_tracker_toolbar lands in slot 1 and
        // layout_error in slot 2.
        sIncludes.setIncludes(0,
            new String[] {"layout_tracker_toolbar", "layout_error"},
            new int[] {1, 2},
            new int[] {R.layout.layout_tracker_toolbar, R.layout.layout_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.content_layout, 4);
        sViewsWithIds.put(R.id.tv_step_count, 5);
        sViewsWithIds.put(R.id.tv_step_title, 6);
        sViewsWithIds.put(R.id.btn_next, 7);
    }

    @NonNull
    public final LayoutTrackerToolbarBinding toolbarLayout;

    @NonNull
    public final ErrorLayoutBinding errorLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final AppCompatTextView tvStepCount;

    @NonNull
    public final AppCompatTextView tvStepTitle;

    @NonNull
    public final MaterialButton btnNext;

    public FragmentHealingOnboardingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentHealingOnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, null);
        this.toolbarLayout = (LayoutTrackerToolbarBinding) bindings[1];
        this.errorLayout = (ErrorLayoutBinding) bindings[2];
        this.progressBar = (ProgressBar) bindings[3];
        this.contentLayout = (LinearLayout) bindings[4];
        this.tvStepCount = (AppCompatTextView) bindings[5];
        this.tvStepTitle = (AppCompatTextView) bindings[6];
        this.btnNext = (MaterialButton) bindings[7];
        ((View) bindings[0]).setTag(null);
        // Marks each included binding as contained by this one, so a rebind that it requests runs
        // through this binding's pass.
        setContainedBinding(toolbarLayout);
        setContainedBinding(errorLayout);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Both included bindings are invalidated before this binding asks for its own rebind, so
        // the next pass refreshes all three.
        toolbarLayout.invalidateAll();
        errorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True when either included binding has work pending; this binding adds no pending state
        // of its own.
        return toolbarLayout.hasPendingBindings() || errorLayout.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        executeBindingsOn(toolbarLayout);
        executeBindingsOn(errorLayout);
    }
}

/*
 * Maps the layout into nine slots once and keeps no binding state of its own. Invalidating,
 * checking for pending work and executing are all passed to the included toolbar and error
 * bindings, toolbar first and then error.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.LayoutTrackerToolbarBinding;
import com.velvovan.app.R;
import error.ErrorLayoutBinding;
import app.ui.binding.HandBinding;

/**
 * Binding of fragment_share_experience: the tracker toolbar and the error state (included), the
 * progress bar and the scrolling form whose rows ShareExperienceFragment adds to formContainer.
 * It has no variables.
 */
public class FragmentShareExperienceBinding extends HandBinding<Object> {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, slots 1 and 2 are the includes, and slots 3 to 8 are the id-mapped
        // views.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The three arrays are read by position: layout_tracker_toolbar goes to slot 1 and
        // layout_error to slot 2, both under the root at index 0.
        sIncludes.setIncludes(0,
                new String[] {"layout_tracker_toolbar", "layout_error"},
                new int[] {1, 2},
                new int[] {R.layout.layout_tracker_toolbar, R.layout.layout_error});
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the casts in the private constructor.
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.content_layout, 5);
        sViewsWithIds.put(R.id.img_header, 6);
        sViewsWithIds.put(R.id.txt_title, 7);
        sViewsWithIds.put(R.id.form_container, 8);
    }

    @NonNull
    public final LayoutTrackerToolbarBinding toolbarLayout;
    @NonNull
    public final ErrorLayoutBinding errorLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final AppCompatImageView imgHeader;
    @NonNull
    public final AppCompatTextView txtTitle;
    @NonNull
    public final LinearLayout formContainer;

    public FragmentShareExperienceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentShareExperienceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, null);
        // Slot 0, the root view, is not kept in a field.
        this.toolbarLayout = (LayoutTrackerToolbarBinding) bindings[1];
        this.errorLayout = (ErrorLayoutBinding) bindings[2];
        this.progressBar = (ProgressBar) bindings[3];
        this.scrollView = (NestedScrollView) bindings[4];
        this.contentLayout = (LinearLayout) bindings[5];
        this.imgHeader = (AppCompatImageView) bindings[6];
        this.txtTitle = (AppCompatTextView) bindings[7];
        this.formContainer = (LinearLayout) bindings[8];
        // Registers both includes as child bindings of this one.
        setContainedBinding(this.toolbarLayout);
        setContainedBinding(this.errorLayout);
    }

    @Override
    public void invalidateAll() {
        // Only the included bindings are invalidated; this binding has nothing of its own to mark
        // dirty.
        toolbarLayout.invalidateAll();
        errorLayout.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Short-circuits, so the error layout is not asked when the toolbar already has pending
        // work.
        return toolbarLayout.hasPendingBindings() || errorLayout.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        // Runs any pending work of each include, in the same order as the other two methods.
        executeBindingsOn(toolbarLayout);
        executeBindingsOn(errorLayout);
    }
}

/*
 * Binds a list screen whose only dynamic content is one included error layout. The static tables
 * describe seven binding slots, which mapBindings fills from the view tree and the second
 * constructor casts into the superclass fields. A dirty-flag word records pending work:
 * invalidateAll marks a full rebind, and a change reported by the error layout sets the other bit.
 * executeBindings clears the flags and runs the error layout's own pending bindings, because this
 * class writes no values of its own.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.dallenia.recycler.view.customviews.CustomRecyclerview;

import error.ErrorLayoutBinding;
import app.ids.BR;
import com.velvovan.app.R;

public class ProgressListBinding extends UserRoleListBinding {

  public static final ViewDataBinding.IncludedLayouts includes;
  public static final SparseIntArray viewsWithIds;
  static {
    // Seven slots in all. Slot 0 is the root, slot 1 the included error layout, and slots 2 to 6
    // are the views with ids listed below.
    includes = new ViewDataBinding.IncludedLayouts(7);
    // The include found under the root view in slot 0 is tagged layout_error. Its binding is
    // placed in slot 1 and inflated from R.layout.layout_error.
    includes.setIncludes(0, 
    new String[] {"layout_error"},
    new int[] {1},
    new int[] {R.layout.layout_error});

    // Maps each view id to its slot in the bindings array, for example progress_bar to 2 and
    // recyclerview to 6. The constructor below reads those same indexes.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.progress_bar, 2);
    viewsWithIds.put(R.id.view, 3);
    viewsWithIds.put(R.id.tv_user_tag_title, 4);
    viewsWithIds.put(R.id.view3, 5);
    viewsWithIds.put(R.id.recyclerview, 6);
  }

  // bit 0: included error layout changed, bit 1: full rebind requested
  public long mDirtyFlags = -1L;

  public ProgressListBinding(DataBindingComponent bindingComponent, @NonNull View root
      ) {
    // Builds the seven-element array from the root view and hands it to the array-taking
    // constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7
        , includes, viewsWithIds));
  }
  public ProgressListBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observable local field is declared, and it is the error layout. The slot order in this
    // cast list follows the superclass constructor's parameters, not ascending indexes: slot 6
    // comes before 4, 3 and 5.
    super(bindingComponent, root, 1
      , (ConstraintLayout) bindings[0]
      , (ErrorLayoutBinding) bindings[1]
      , (ProgressBar) bindings[2]
      , (CustomRecyclerview) bindings[6]
      , (EmojiAppCompatTextView) bindings[4]
      , (View) bindings[3]
      , (View) bindings[5]
      );
    // Clears the root's mapping tag once the bindings array has been built.
    this.rootLayout.setTag(null);
    // Registers the error layout as a contained binding, so it shares this binding's lifecycle.
    setContainedBinding(layoutError);
    setRootTag(root);
    // Replaces the initial -1 flag value with the full-rebind bit and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // The included layout is invalidated as well, so both levels rebind on the next pass.
    layoutError.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work inside the error layout counts as pending here, even when this binding's own
    // flags are zero.
    if (layoutError.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // No variables are stored, and the call reports true for any id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the only one declared, so any other id falls through to false.
        return onChangeLayoutError((ErrorLayoutBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeLayoutError(ErrorLayoutBinding LayoutError, int fieldId) {
    // Only a change to all of the error layout's properties marks this binding dirty. Any other
    // field id is ignored and returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // The flags are cleared without checking which bits were set, because the only work below is
      // the same for every case.
      mDirtyFlags = 0;
    }
    // Runs any pending bindings in the error layout right away.
    ViewDataBinding.executeBindingsOn(layoutError);
  }

}

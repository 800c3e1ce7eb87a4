/*
 * Wires a profile screen whose root ConstraintLayout includes a toolbar layout and an error
 * layout, and exposes their bindings next to the section views found by id. It has no variables of
 * its own. The two included bindings are its observed local fields, a change in either sets a
 * dirty bit through onFieldChange, and executeBindings clears the bits and runs the included
 * bindings' pending work.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding5.ToolbarOnlyBindingBase;
import error.ErrorLayoutBinding;
import app.ids.BR;

public class ProfileLayoutBinding extends BaseProfileLayoutBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    // Seven slots: 0 is the root, 1 and 2 are the included toolbar and layout_error, and 3 to 6
    // are the sections and container found by id. The include entry on slot 0 pairs each layout
    // name with its slot and layout resource.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0
        , new String[] {"toolbar", "layout_error"}
        , new int[] {1, 2}
        , new int[] {com.velvovan.app.R.layout.toolbar, com.velvovan.app.R.layout.layout_error});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.velvovan.app.R.id.lyt_basic_details, 3);
    sViewsWithIds.put(com.velvovan.app.R.id.lyt_contacts_details, 4);
    sViewsWithIds.put(com.velvovan.app.R.id.lyt_other_details, 5);
    sViewsWithIds.put(com.velvovan.app.R.id.container, 6);
  }

  public long mDirtyFlags=-1;

  @NonNull
  public final ConstraintLayout mboundView0;

  public ProfileLayoutBinding(DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds)
    );
  }

  public ProfileLayoutBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 2
    , (FrameLayout) bindings[6]
    , (ErrorLayoutBinding) bindings[2]
    , (LinearLayoutCompat) bindings[3]
    , (LinearLayoutCompat) bindings[4]
    , (LinearLayoutCompat) bindings[5]
    , (ToolbarOnlyBindingBase) bindings[1]
    );
    // Each included binding is registered with this one as a contained binding.
    setContainedBinding(this.layoutError);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either included binding counts as pending here. It is checked only once this
    // binding's own flags are clear.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    if (layoutError.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the bit with no field behind it. The included bindings are invalidated too, so
        // every level rebinds on the next pass.
        mDirtyFlags = 4;
    }
    toolbar.invalidateAll();
    layoutError.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
      // Reports every id as handled and stores nothing.
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((ToolbarOnlyBindingBase) object, fieldId);
      case 1 :
        return onChangeLayoutError((ErrorLayoutBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeToolbar(ToolbarOnlyBindingBase Toolbar, int fieldId) {
    // Only a whole-object change (BR._all) marks bit 0x1. Any other field id returns false and
    // leaves the flags untouched; onChangeLayoutError does the same with bit 0x2.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeLayoutError(ErrorLayoutBinding LayoutError, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
      executeBindingsOn(toolbar);
      executeBindingsOn(layoutError);
  }
  /* flag mapping
      flag 0 (0x1L): toolbar
      flag 1 (0x2L): layoutError
      flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Data binding for a ConstraintLayout screen with an included toolbar and a FrameLayout container,
 * and with no variables or expressions of its own. The toolbar is the only local field, id 0, and
 * its BR._all notification sets dirty bit 0x1. invalidateAll sets 0x2 and cascades to the toolbar.
 * executeBindings clears the bits and runs the toolbar's pending bindings.
 */
package order.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ids.BR;
import telbedex.R;
import app.databinding5.ToolbarOnlyBindingBase;

public class ToolbarLayoutBinding extends ToolbarFrameBinding {
  public static final ViewDataBinding.IncludedLayouts includes;
  public static final SparseIntArray viewsWithIds;
  static  {
    // There are three slots: the root is slot 0, the included toolbar layout fills slot 1, and the
    // container found by id fills slot 2.
    includes = new ViewDataBinding.IncludedLayouts(3);
    includes.setIncludes(0, new String[] {"toolbar"}, new int[] {1}, new int[] {com.velvovan.app.R.layout.toolbar});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.container, 2);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout root;

  public ToolbarLayoutBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }
  public ToolbarLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field matches the single case in onFieldChange, which is the toolbar.
    super(bindingComponent, root, 1
        , (ToolbarOnlyBindingBase) bindings[1], (android.widget.FrameLayout) bindings[2]
        );
    this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.root.setTag(null);
    setContainedBinding(toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The assignment drops bit 0x1, so any nonzero value keeps hasPendingBindings true until the
      // next pass.
      dirtyFlags = 0x2L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((ToolbarOnlyBindingBase) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeToolbar(ToolbarOnlyBindingBase Toolbar, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every variable id reports true, but nothing is stored or bound.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(toolbar);
  }

  // dirty flag
  public  long dirtyFlags = 0xffffffffffffffffL;
}

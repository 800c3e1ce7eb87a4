/*
 * Data binding for a screen with a RelativeLayout root, an included error layout, an included
 * toolbar and a FrameLayout container. It binds no expressions of its own, and executeBindings
 * only clears its dirty bits and runs pending bindings on the two includes. onFieldChange treats
 * local id 0 as the error layout and id 1 as the toolbar, so their BR._all notifications set bits
 * 0x1 and 0x2. invalidateAll sets bit 0x8 and cascades to both includes.
 */
package order.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import error.ErrorLayoutBinding;
import app.ids.BR;
import telbedex.R;
import app.databinding5.ToolbarOnlyBindingBase;
import viewmodel.BaseErrorViewModel;

public class LineChartScreenBinding extends ErrorScreenBaseBinding {
  public static final ViewDataBinding.IncludedLayouts includes;
  public static final SparseIntArray viewsWithIds;
  static  {
    // There are four binding slots. The includes hang off slot 0, the root, and fill slot 1 with
    // layout_error and slot 2 with toolbar.
    includes = new ViewDataBinding.IncludedLayouts(4);
    includes.setIncludes(0, new String[] {"layout_error", "toolbar"}, new int[] {1, 2}, new int[] {com.velvovan.app.R.layout.layout_error, com.velvovan.app.R.layout.toolbar});
    viewsWithIds = new SparseIntArray();
    // The container is the only plain view found by id, and it goes into slot 3.
    viewsWithIds.put(R.id.container_line_chart, 3);
  }
  // views
  @NonNull
  public final android.widget.RelativeLayout root;

  public LineChartScreenBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }
  public LineChartScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields match the two cases in onFieldChange. The slots are passed out of array
    // order: the toolbar from 2, the container from 3 and the error layout from 1.
    super(bindingComponent, root, 2
        , (ToolbarOnlyBindingBase) bindings[2], (android.widget.FrameLayout) bindings[3]
        , (ErrorLayoutBinding) bindings[1]);
    this.root = (android.widget.RelativeLayout) bindings[0];
    this.root.setTag(null);
    setContainedBinding(toolbar);
    setContainedBinding(errorLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The assignment drops bits 0x1 and 0x2, and any nonzero value makes hasPendingBindings
      // report true.
      dirtyFlags = 0x8L;
    }
    errorLayout.invalidateAll();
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
    // Pending work in either include also counts as pending for this screen.
    if (errorLayout.hasPendingBindings()) {
      return true;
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
        return onChangeErrorLayout((ErrorLayoutBinding) object, fieldId);
      case 1 :
        return onChangeToolbar((ToolbarOnlyBindingBase) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeErrorLayout(ErrorLayoutBinding ErrorLayout, int fieldId) {
    // Only the BR._all notification marks the error layout dirty, and any other field id returns
    // false.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeToolbar(ToolbarOnlyBindingBase Toolbar, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only BR.viewModel is accepted, and any other id returns false.
    if (BR.viewModel == variableId) {
      setViewModel((BaseErrorViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setViewModel(@Nullable BaseErrorViewModel ViewModel) {
    // This only stores the view model: no dirty bit is set and no rebind is requested, and executeBindings()
    // never reads it.
    this.viewModel = ViewModel;
  }

  @Override
  public void executeBindings() {
    // The bits are cleared without being read, because this layout has no expressions that depend
    // on them.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(errorLayout);
    ViewDataBinding.executeBindingsOn(toolbar);
  }

  // dirty flag
  public  long dirtyFlags = 0xffffffffffffffffL;
}

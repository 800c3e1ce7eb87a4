/*
 * Binds the clear-data settings layout: an included toolbar, a scroll view and content container,
 * and logout and clear-data texts with a separator. mapBindings fills a seven-slot array from the
 * include table and id map, and the constructor hands those slots to the base class. Bit 0x1 of
 * dirtyFlags records a change of the whole toolbar binding and bit 0x2 a full invalidation.
 * executeBindings only clears the flags and runs the toolbar's pending bindings, since nothing
 * here is bound to data.
 */
package settings.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding5.ToolbarOnlyBindingBase;

import com.velvovan.app.R;

import app.ids.BR;

public class FragmentClearDataBinding extends FragmentSettingsBaseBinding {

  public static final IncludedLayouts includes;

  static {
    // Seven slots match the count given to mapBindings; slot 1 receives the binding of the
    // included toolbar layout, which sits inside the root at index 0.
    includes = new ViewDataBinding.IncludedLayouts(7);
    includes.setIncludes(0, new String[] {"toolbar"},
        new int[] {1},
        new int[] {R.layout.toolbar});
  }

  public static final SparseIntArray viewsIdMap;

  static {
    viewsIdMap = new SparseIntArray();
    // Views found by these ids land in slots 2 to 6, which the constructor casts to their expected
    // types.
    viewsIdMap.put(R.id.scrl, 2);
    viewsIdMap.put(R.id.lytContent, 3);
    viewsIdMap.put(R.id.btn_logout, 4);
    viewsIdMap.put(R.id.separator_clear_data, 5);
    viewsIdMap.put(R.id.btn_clear_data, 6);
  }

  // views
  @NonNull
  public final CoordinatorLayout rootLayout;

  public FragmentClearDataBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsIdMap));
  }

  public FragmentClearDataBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves field 0 for watching the toolbar binding, which
    // onFieldChange routes to onChangeToolbar.
    super(bindingComponent, root, 1
        , (AppCompatTextView) bindings[6]
        , (AppCompatTextView) bindings[4]
        , (ToolbarOnlyBindingBase) bindings[1]
        , (LinearLayoutCompat) bindings[3]
        , (NestedScrollView) bindings[2]
        , (View) bindings[5]
        );
    this.setContainedBinding(toolbarBinding);
    this.rootLayout = (CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The constructor calls this after field initializers run, so the all-ones start value is
        // replaced by just the invalidate-all bit.
        dirtyFlags = 0x2L;
    }
    // The toolbar is invalidated as well so its views refresh in the same pass.
    toolbarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the contained toolbar counts as pending for this binding too.
    if (toolbarBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
      // Stores nothing and reports every variable id as set.
      return true;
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
    // Only a change to all of the toolbar's fields marks bit 0x1; any other field id returns
    // false.
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // The flags are cleared without being read because the only work is running the toolbar's
      // bindings.
      this.dirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(toolbarBinding);
  }
  // dirty flag
  public long dirtyFlags = 0xffff_ffff_ffff_ffffL;
}

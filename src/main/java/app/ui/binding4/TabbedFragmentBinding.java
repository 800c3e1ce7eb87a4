/*
 * Concrete binding for a tabbed layout whose only nested binding is an included toolbar. Static
 * tables put that include at slot 1 and the pager id at slot 2, and mapBindings resolves the views
 * into an array. The array constructor passes slots 1, 0 and 2 up as toolbar, coordinator and
 * pager. dirtyFlags, guarded by synchronizing on this, records pending work. invalidateAll and
 * onChangeToolbar set bits and executeBindings clears them, but the only rebind it performs is the
 * toolbar's.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.databinding5.HeaderBinding;
import app.ids.BR;
import com.velvovan.app.R;

public class TabbedFragmentBinding extends TabbedLayoutBinding {

  public static final ViewDataBinding.IncludedLayouts includedLayouts;

  public static final SparseIntArray viewIdMap;

  static {
    // Three slots are resolved. Slot 0 is cast to CoordinatorLayout in the constructor below.
    includedLayouts = new ViewDataBinding.IncludedLayouts(3);
    includedLayouts.setIncludes(0,
        new String[] {"toolbar_tabbed"},
        new int[] {1},
        new int[] {R.layout.toolbar_tabbed});
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.view_pager, 2);
  }

  // Bit 0: the included toolbar changed; bit 1: everything was invalidated.
  public long dirtyFlags = -1L;

    public TabbedFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
  }
  public TabbedFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount is 1, matching the single local field id 0 that onFieldChange handles for
    // the toolbar.
    super(bindingComponent, root, 1
      , (HeaderBinding) bindings[1]
      , (CoordinatorLayout) bindings[0]
      , (ViewPager) bindings[2]
      );
    // The toolbar is registered as a contained binding before invalidateAll schedules the first
    // bind.
    setContainedBinding(toolbar);
    coordinatorLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assignment overwrites the flags rather than ORing into them, replacing the initial
        // -1 so only the invalidate-all bit remains.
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
    // The binding also counts as pending when only the toolbar has work, even with this binding's
    // own flags clear.
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((HeaderBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeToolbar(HeaderBinding Toolbar, int fieldId) {
    // Only a fieldId equal to BR._all sets bit 0; any other id returns false and marks nothing.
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
        // Flags are cleared before the toolbar is rebound, so a change arriving during that rebind
        // sets bits for a later pass.
        dirtyFlags = 0L;
    }
    ViewDataBinding.executeBindingsOn(this.toolbar);
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is stored, and every id reports success.
        boolean variableSet = true;
        return variableSet;
    }
}

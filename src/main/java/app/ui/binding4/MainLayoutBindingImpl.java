/*
 * Concrete binding for the search pager layout. Its constructor resolves ten slots through
 * mapBindings, including two included layouts whose bindings it registers as contained bindings.
 * Its own dirty bits are set by invalidateAll and by the change callbacks for those two children.
 * executeBindings clears the bits and only forwards execution to the error and search bindings,
 * writing nothing to this layout's own views. hasPendingBindings and invalidateAll likewise
 * cascade into both children.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import com.velvovan.app.R;
import error.ErrorLayoutBinding;
import app.ids.BR;
import app.databinding5.SearchBarBindingBase;
import viewmodel.SearchPagerViewModel;

public class MainLayoutBindingImpl extends MainLayoutBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    // Ten slots: 0 is the coordinator, 1 the RelativeLayout and 2 the toolbar. Slots 3 and 4 are
    // the included layouts, and 5 to 9 are the views listed in sViewsWithIds.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // setIncludes takes the parent slot first. So layout_error sits inside slot 1 and fills slot
    // 3, and layout_search_widget sits inside slot 2, the toolbar, and fills slot 4.
    sIncludes.setIncludes(1, 
        new String[] {"layout_error"},
        new int[] {3},
        new int[] {R.layout.layout_error});
    sIncludes.setIncludes(2, 
        new String[] {"layout_search_widget"},
        new int[] {4},
        new int[] {R.layout.layout_search_widget});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.progress, 5);
    sViewsWithIds.put(R.id.viewPager, 6);
    sViewsWithIds.put(R.id.appbar, 7);
    sViewsWithIds.put(R.id.tabLayout, 8);
    sViewsWithIds.put(R.id.btn_voice_eFab, 9);
  }

  @NonNull
  public final RelativeLayout voiceRoot;

  // Bit 1: search widget changed, bit 2: error layout changed, bit 8: full rebind
  public long dirtyFlags = -1;
  public MainLayoutBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  public MainLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the local field count and matches the two cases in onFieldChange: 0 for the search
    // widget and 1 for the error layout.
    super(bindingComponent, root, 2
      , (AppBarLayout) bindings[7]
      , (ExtendedFloatingActionButton) bindings[9]
      , (CoordinatorLayout) bindings[0]
      , (ErrorLayoutBinding) bindings[3]
      , (SearchBarBindingBase) bindings[4]
      , (ProgressBar) bindings[5]
      , (TabLayout) bindings[8]
      , (Toolbar) bindings[2]
      , (ViewPager) bindings[6]
      );
    this.coordinator.setTag(null);
    // Makes this binding the container of each included binding, so a rebind requested by a child
    // is scheduled through this parent.
    setContainedBinding(this.errorLayout);
    setContainedBinding(this.searchWidget);
    this.voiceRoot = (RelativeLayout) bindings[1];
    this.voiceRoot.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x8L;
    }
    // Children are invalidated too; otherwise a full rebind of this layout would leave the
    // included layouts unrefreshed.
    errorLayout.invalidateAll();
    searchWidget.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (errorLayout.hasPendingBindings()) {
        return true;
    }
    if (searchWidget.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((SearchPagerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(SearchPagerViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeSearchWidget((SearchBarBindingBase) object, fieldId);
      case 1 :
        return onChangeErrorLayout((ErrorLayoutBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeSearchWidget(SearchBarBindingBase SearchWidget, int fieldId) {
    // BR.all means every property of the child changed. Any other field id leaves the flags
    // untouched and is reported as unhandled.
    if (fieldId == BR.all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeErrorLayout(ErrorLayoutBinding ErrorLayout, int fieldId) {
    if (fieldId == BR.all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
    // Each child runs its own pending bindings here. The flags cleared above are never inspected,
    // so which bits were set does not change what this call does.
    executeBindingsOn(errorLayout);
    executeBindingsOn(searchWidget);
  }

}

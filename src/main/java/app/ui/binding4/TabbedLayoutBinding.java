/*
 * Abstract parent of TabbedFragmentBinding that holds the included toolbar binding, the
 * coordinator layout and the view pager. All three are final fields set after the ViewDataBinding
 * super call.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.databinding5.HeaderBinding;

public abstract class TabbedLayoutBinding extends ViewDataBinding {

  /**
   * Typed as a binding rather than a view, so the subclass can invalidate and rebind it as a
   * nested binding.
   */
  @NonNull
  public final HeaderBinding toolbar;
  @NonNull
  public final CoordinatorLayout coordinatorLayout;
  @NonNull
  public final ViewPager viewPager;

  public TabbedLayoutBinding(Object bindingComponent, View root, int localFieldCount, HeaderBinding toolbar,
      CoordinatorLayout coordinatorLayout, ViewPager viewPager) {
    super(bindingComponent, root, localFieldCount);
    this.toolbar = toolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.viewPager = viewPager;
  }

}

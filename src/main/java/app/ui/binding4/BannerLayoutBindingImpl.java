/*
 * Concrete binding for the banner layout. The constructor looks up three views, and setModel
 * stores the model, sets bit 0x1 and asks for a rebind. executeBindings then takes the flags,
 * clears them, and calls ParentPromoBannerViewModel.bindBanner with the root layout and model when
 * either tracked bit is set. After construction, every read and write of dirtyFlags happens inside
 * synchronized(this), so a setModel on one thread cannot lose its bit to a concurrent
 * executeBindings.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

import app.ids.BR;
import com.velvovan.app.R;
import app.community.rows.ParentPromoBannerViewModel;

public class BannerLayoutBindingImpl extends BannerLayoutBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the bindings array: slot 0 is the root, 1 the pager and 2 the
   * indicator. The 3 passed to mapBindings is this slot count.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.banner_img_pager, 1);
    sViewsWithIds.put(R.id.pageIndicator, 2);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  // Bit 1: model changed, bit 2: full rebind
  public long dirtyFlags = -1;

  public BannerLayoutBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public BannerLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (ViewPager) bindings[1], (PageIndicatorView) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the full-rebind bit, so the first executeBindings runs bindBanner even if no model has
    // been set, in which case it passes null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.model == variableId) {
      setModel((ParentPromoBannerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(ParentPromoBannerViewModel Model) {
    this.mBannerModel = Model;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ParentPromoBannerViewModel model = mBannerModel;

    // The 0x3 mask covers both bits, so a model change, a full rebind or both lead to the same
    // single bindBanner call.
    if ((dirtyFlags & 0x3L) != 0) {
        ParentPromoBannerViewModel.bindBanner(this.rootLayout, model);
    }
  }

}

/*
 * Connects the credit balance layout, which has no bound variables, to CreditBalanceBaseBinding's
 * view fields. Construction maps the tree into five slots, takes the AppBarLayout from slot 0 and
 * the rest by id, then marks bindings dirty. executeBindings has nothing to write and only clears
 * the dirty bits under the instance lock.
 */
package app.vip.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import com.velvovan.app.R;

public class CreditBalanceBinding extends CreditBalanceBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 4 are found by these ids; slot 0, the AppBarLayout, is not listed here.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.ll_credit_container, 3);
    sViewsWithIds.put(R.id.credit_balance_txt, 4);
  }

  public CreditBalanceBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public CreditBalanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[0]
        , (AppCompatTextView) bindings[4]
        , (LinearLayout) bindings[3]
        , (AppCompatTextView) bindings[2]
        , (Toolbar) bindings[1]
        );
    // Clears the AppBarLayout's tag after mapping has used it to fill slot 0.
    this.appBarLayout.setTag(null);
    setRootTag(root);
    // Sets dirty bit 0x1, so hasPendingBindings is true until the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Resetting the bits to 0 is the whole bind, since no view takes a value.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Concrete binding for the permission layout, which has no variables. mapBindings fills a
 * nine-slot array from the id map and the root tag, and the constructor hands those views to
 * AbstractPermissionDataBinding by position. invalidateAll, hasPendingBindings and executeBindings
 * still run the standard dirty-flag cycle, but a pass only clears the flag.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.dallenia.recycler.view.customviews.CustomRecyclerview;

import com.velvovan.app.R;

public class PermissionDataBindingImpl extends AbstractPermissionDataBinding  {

  public static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Each id maps to its index in the bindings array. Index 0 is kept for the root
   * ConstraintLayout, which is found by its tag instead.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.appBar, 1);
    viewIdMap.put(R.id.toolbar, 2);
    viewIdMap.put(R.id.spinner, 3);
    viewIdMap.put(R.id.recycler_view, 4);
    viewIdMap.put(R.id.divider, 5);
    viewIdMap.put(R.id.img_storage_permission, 6);
    viewIdMap.put(R.id.txt_permission, 7);
    viewIdMap.put(R.id.btn_grant_permission, 8);
  }
  public long dirtyFlags = -1;


  public PermissionDataBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root at index 0 plus the eight ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9
      , includes, viewIdMap));
  }
  public PermissionDataBindingImpl(DataBindingComponent bindingComponent, View root
      , Object[] bindings) {
    // Arguments follow the base constructor's order, not the array order. For example, index 8
    // (btn_grant_permission) is passed second as grantPermissionButton.
    super(bindingComponent, root, 0
      , (AppBarLayout) bindings[1]
      , (MaterialButton) bindings[8]
      , (Guideline) bindings[5]
      , (AppCompatImageView) bindings[6]
      , (ConstraintLayout) bindings[0]
      , (CustomRecyclerview) bindings[4]
      , (Spinner) bindings[3]
      , (Toolbar) bindings[2]
      , (AppCompatTextView) bindings[7]
      );
    // Clears the root's binding tag once mapping is done.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The only flag, 0x1, means rebind everything.
        dirtyFlags = 0x1L;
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
    // Reports every variable id as set and stores nothing; this binding has no variable fields.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        // The copied flags go unused. Clearing them is what makes hasPendingBindings return false
        // afterwards.
        this.dirtyFlags = 0;
    }
    // batch finished
  }
  // dirty flag
  // flag mapping
      // flag 0 (0x1L): null
  // end
}

/*
 * Finds a save screen's scroll view, inner container and save-next button by id under a root
 * ConstraintLayout and exposes them through SaveScrollBaseBinding. It binds no data, so its single
 * dirty bit only records whether invalidateAll ran since the last executeBindings.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public class ProfileSaveBinding extends SaveScrollBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots follow these ids: 1 is the scroll view, 2 the container and 3 the button. The
    // constructor passes them to the base button first, the order its parameters expect.
    sViewsWithIds.put(com.velvovan.app.R.id.scroll, 1);
    sViewsWithIds.put(com.velvovan.app.R.id.container, 2);
    sViewsWithIds.put(com.velvovan.app.R.id.btnSaveNext, 3);
  }

  public long mDirtyFlags=-1;

  @NonNull
  public final ConstraintLayout mboundView0;

  public ProfileSaveBinding(DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds)
    );
  }

  public ProfileSaveBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
    , (MaterialButton) bindings[3]
    , (LinearLayoutCompat) bindings[2]
    , (ScrollView) bindings[1]
    );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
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
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag. executeBindings clears it without touching any view, so
        // invalidating only makes hasPendingBindings true until the next pass.
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
      // Every id is reported as handled, and nothing is stored.
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}

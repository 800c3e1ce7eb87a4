/*
 * Concrete binding for the media layout. mapBindings fills three slots: slot 0 holds the root
 * layout, and slots 1 and 2 hold the card and the MediaView found by id. There are no variables or
 * observed fields, so the dirty flag only tracks whether the first, empty binding pass has run.
 * invalidateAll sets the flag and executeBindings clears it.
 */
package app.databinding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovan.app.R;

public class CommonMediaViewBindingImpl extends AbstractCommonMediaViewBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.media_card_view, 1);
    // Slot 2 is the MediaView and slot 1 the card; the constructor passes them to the base as
    // media, root, card.
    sViewsWithIds.put(R.id.ad_media, 2);
  }

  public CommonMediaViewBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public CommonMediaViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.gms.ads.nativead.MediaView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.google.android.material.card.MaterialCardView) bindings[1]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Field initializers have already run at this point, so the all-ones start value becomes 0x1
    // before the first pass.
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
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for every id without storing anything, since this binding has no variables.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With an observed-field count of 0 nothing is registered, so every call returns false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for the app-info layout. A static table maps four view ids to slots 1–4 of the
 * array that mapBindings fills, with slot 0 the root, and the constructor casts each slot into the
 * base fields. The layout has no variables and no observed fields. So the dirty flag only records
 * whether an empty binding pass is still due: invalidateAll sets it, executeBindings clears it,
 * and hasPendingBindings reports it.
 */
package app.databinding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovan.app.R;

public class AdAppInfoBindingImpl extends AbstractAdAppInfoBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ad_app_icon, 1);
    sViewsWithIds.put(R.id.ad_app_name, 2);
    sViewsWithIds.put(R.id.ad_app_rating, 3);
    sViewsWithIds.put(R.id.ad_price, 4);
  }

  public AdAppInfoBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks mapBindings for 5 slots because the highest index used below is 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public AdAppInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[2]
        , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[3]
        , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    // Clears the binding tag the layout placed on the root view, then tags the root with this
    // binding so it can be found from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Instance field initializers run before this body, so this replaces the all-ones start value
    // with 0x1.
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
    // Returns true for every id without storing anything, since this layout declares no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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

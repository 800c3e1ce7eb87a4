/*
 * Concrete binding for a layout whose only named view is the checkout button. mapBindings fills a
 * two-slot array, with the root ConstraintLayout at 0 and the button, found through viewIds, at 1.
 * The constructor hands the button to ButtonBaseBinding, keeps the root, registers itself on the
 * root and requests a first pass. There are no variables, so each pass just clears the single
 * dirty bit.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.velvovan.app.R;

// <p>Parent class: ButtonBaseBinding
// <p>Parent full name: app.databinding7.ButtonBaseBinding
public class CheckoutButtonBinding extends ButtonBaseBinding {

  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewIds = new SparseIntArray();

  // Pending-binding bits; all set until the first binding pass.
  public long dirtyFlags = -1L;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  static {
    // Slot 1 fits within the array size 2 passed to mapBindings below.
    viewIds.put(R.id.btn_proceed_checkout, 1);
  }

  public CheckoutButtonBinding(androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View view) {
    this(bindingComponent,view,ViewDataBinding.mapBindings(bindingComponent,view,2,includes,viewIds));
  }

  public CheckoutButtonBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View view, Object[] bindings) {
    // Slot 1 becomes actionButton in the base class. Local field count 0 means nothing is
    // observed, which is why onFieldChange always returns false.
    super(bindingComponent,view,0
        , (com.google.android.material.button.MaterialButton) bindings[1]
      );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      this.dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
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
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}

/*
 * Concrete binding that passes one PaymentDetailsItem to two static helpers, one for the icon and
 * one for the label. viewIds is null, so mapBindings finds all three views by their binding tags:
 * the root in slot 0, the icon in 1 and the label in 2. setViewModel sets bit 0x1 and schedules a
 * rebind, and invalidateAll sets 0x2. executeBindings calls both helpers when either bit is set.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.ids.BR;
import app.cart.row.PaymentDetailsItem;

// <p>Parent class: ProductInfoBaseBinding
// <p>Parent full name: app.databinding7.ProductInfoBaseBinding
public class ProductInfoBinding extends ProductInfoBaseBinding {

  public static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Null because every view this binding needs carries a binding tag, so no id lookup is required.
   */
  public static final SparseIntArray viewIds = null;

  // Pending-binding bits; all set until the first binding pass.
  public long dirtyFlags = -1L;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ProductInfoBinding(androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View view) {
    this(bindingComponent,view,ViewDataBinding.mapBindings(bindingComponent,view,3,includes,viewIds));
  }

  public ProductInfoBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View view, Object[] bindings) {
    super(bindingComponent,view,0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
      );
    // All three views were found by tag, so each one has its tag cleared.
    this.iconImage.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.labelText.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      this.dirtyFlags = 0x2L;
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
        boolean variableSet;
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException for a value that is not a PaymentDetailsItem. Ids
            // other than BR.viewModel return false.
            setViewModel((PaymentDetailsItem) variable);
           variableSet = true; 
        } else {
           variableSet = false; 
        }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public void setViewModel(PaymentDetailsItem viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      this.dirtyFlags|=0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Snapshot and reset happen under the lock, so bits set by setViewModel during the pass
      // survive for the next pass.
      this.dirtyFlags = 0;
    }
      app.cart.row.PaymentDetailsItem viewModel = this.viewModel;

        // Both helpers receive the row as is, including null before any setViewModel call.
        if ((dirtyFlags & 0x3L) != 0) {
                app.cart.row.PaymentDetailsItem.bindPaymentImage(this.iconImage, viewModel);
                app.cart.row.PaymentDetailsItem.bindPaymentText(this.labelText, viewModel);
        }
  }
}

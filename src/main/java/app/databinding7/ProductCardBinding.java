/*
 * Concrete product card binding that feeds one RecommendedProductRow into the card's buttons and
 * price text. The view constructor has mapBindings fill twelve slots: the root, price text and two
 * buttons carry binding tags in slots 0 to 3, and the static id table places the other views in 4
 * to 11. setViewModel or setVariable stores the row and sets bit 0x1, while invalidateAll sets
 * 0x2. executeBindings, run after requestRebind, rebinds when either bit is set.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.ids.BR;
import com.velvovan.app.R;
import app.cart.row.RecommendedProductRow;

// <p>Parent class: ProductCardBaseBinding
// <p>Parent full name: app.databinding7.ProductCardBaseBinding
public class ProductCardBinding extends ProductCardBaseBinding {

  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewIds = new SparseIntArray();

  // Pending-binding bits; all set until the first binding pass.
  public long dirtyFlags = -1L;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  static {
    // The tagged views use slots 0 to 3, so the id-mapped views start at 4.
    viewIds.put(R.id.img_product, 4);
    viewIds.put(R.id.txt_product_name, 5);
    viewIds.put(R.id.img_tap, 6);
    viewIds.put(R.id.txt_rating, 7);
    viewIds.put(R.id.img_rating, 8);
    viewIds.put(R.id.txt_discounted_price, 9);
    viewIds.put(R.id.txt_discount_percentage, 10);
    viewIds.put(R.id.guideline, 11);
  }

  public ProductCardBinding(androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View view) {
    this(bindingComponent,view,ViewDataBinding.mapBindings(bindingComponent,view,12,includes,viewIds));
  }

  public ProductCardBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View view, Object[] bindings) {
    super(bindingComponent,view,0
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (androidx.constraintlayout.widget.Guideline) bindings[11]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
      );
    // Views with bound expressions carry tags from inflation, so each of them has its tag cleared
    // once mapBindings has located it.
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.priceText.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the invalidate-all bit, and 0x1 is set by a view model change. executeBindings
      // reacts to either.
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
        // Only BR.viewModel is accepted, and any other id returns false so the caller can tell the
        // variable is not part of this layout. A value of another type throws ClassCastException
        // from the cast.
        boolean variableSet;
        if (BR.viewModel == variableId) {
            setViewModel((RecommendedProductRow) variable);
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

  /**
   * Null is accepted, and executeBindings then treats the product as out of stock.
   */
  public void setViewModel(RecommendedProductRow viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Set under the same lock that executeBindings uses to snapshot and clear the flags, so a
      // change made during a pass is kept for the next one.
      this.dirtyFlags|=0x1L;
    }
    // Property-change listeners on this binding are notified before the rebind is requested.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
      app.cart.row.RecommendedProductRow viewModel = this.viewModel;
        int viewModelInStockViewVisibleViewGone = 0;

        // Example: after setViewModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so inStock is
        // read. A null row yields false.
        if ((dirtyFlags & 0x3L) != 0) {
                boolean viewModelInStock;
                if (viewModel != null) {
                    // read viewModel.inStock
                    viewModelInStock = viewModel.getInStock();
                }
                else {
                    viewModelInStock = false;
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (viewModelInStock) {
                            // These bits only record which inStock branch was taken, in the local
                            // copy; the field itself was already zeroed.
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                // the primary button is hidden while the product is out of stock
                if (!viewModelInStock) {
                    // The default 0 equals View.VISIBLE, so only this branch changes the button's
                    // visibility. For example, a null row gives GONE.
                    viewModelInStockViewVisibleViewGone = android.view.View.GONE;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // Both buttons go through the same bindAddButton helper with the row as is,
                // including null. Only the primary button also gets the computed visibility.
                app.cart.row.RecommendedProductRow.bindAddButton(this.primaryButton, viewModel);
            this.primaryButton.setVisibility(viewModelInStockViewVisibleViewGone);
                app.cart.row.RecommendedProductRow.bindAddButton(this.secondaryButton, viewModel);
                app.cart.row.RecommendedProductRow.bindOriginalPrice(this.priceText, viewModel);
        }
  }
}

/*
 * Concrete binding for the cart item layout, which has no variables or expressions. The
 * view-taking constructor lets ViewDataBinding.mapBindings walk the inflated tree into a 14-slot
 * array, using the static id table to place each known view. The array constructor then casts the
 * slots into the base class fields, clears the root's tag, registers this binding on the root and
 * marks everything dirty. Because nothing is bound, a binding pass only clears the dirty flag.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.velvovan.app.R;

// <p>Parent class: CartItemBaseBinding
// <p>Parent full name: app.databinding7.CartItemBaseBinding
public class CartItemBinding extends CartItemBaseBinding {

  /**
   * Null because this layout has no included layouts for mapBindings to resolve.
   */
  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewIds = new SparseIntArray();

  // Pending-binding bits; all set until the first binding pass.
  public long dirtyFlags = -1L;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  static {
    // Maps each view id to its slot in the bindings array, with slot 0 left for the root, so ids
    // use 1 through 13. For example, R.id.btnBuyAgain lands in slot 10 and becomes buyAgainButton.
    viewIds.put(R.id.img_product, 1);
    viewIds.put(R.id.txt_product_name, 2);
    viewIds.put(R.id.lbl_quantity, 3);
    viewIds.put(R.id.txt_quantity, 4);
    viewIds.put(R.id.lbl_bought_for, 5);
    viewIds.put(R.id.txt_bought_for, 6);
    viewIds.put(R.id.img_info, 7);
    viewIds.put(R.id.lyt_btn_container, 8);
    viewIds.put(R.id.btnWriteReview, 9);
    viewIds.put(R.id.btnBuyAgain, 10);
    viewIds.put(R.id.lyt_product_not_available, 11);
    viewIds.put(R.id.txt_product_not_available, 12);
    viewIds.put(R.id.separator, 13);
  }

  public CartItemBinding(androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View view) {
    // The array size 14 covers slots 0 to 13. A size below the highest index in viewIds leaves no
    // slot for that view.
    this(bindingComponent,view,ViewDataBinding.mapBindings(bindingComponent,view,14,includes,viewIds));
  }

  public CartItemBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View view, Object[] bindings) {
    // Local field count 0 means the layout observes no fields. Each slot is cast to the widget
    // type expected for its id, so a layout declaring a different type raises ClassCastException
    // here.
    super(bindingComponent,view,0
        , (com.google.android.material.button.MaterialButton) bindings[10]
        , (com.google.android.material.button.MaterialButton) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
        , (android.view.View) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
      );
    // Slot 0 holds the root ConstraintLayout, which is kept in this class rather than in the base
    // class.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag that mapBindings used to recognise the root.
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view later.
    setRootTag(view);
    // Replaces the initial all-ones flags with the single bit this class uses and schedules the
    // first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag bit and means everything must be rebound.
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
    // Returns true for any variable id without storing the value.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (count 0), so field changes never trigger a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole pass, after which hasPendingBindings reports false.
      this.dirtyFlags = 0;
    }
  }
}

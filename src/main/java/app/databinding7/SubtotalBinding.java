/*
 * Concrete subtotal binding that passes one CartSubtotalRow to a static helper that fills the
 * value text. mapBindings fills six slots: the root and value text are found by tag in slots 0 and
 * 1, and the label, guideline and help texts by id in 2 to 5. setViewModel sets 0x1 and
 * invalidateAll sets 0x2. executeBindings calls the helper when either bit is set.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.ids.BR;
import com.velvovan.app.R;
import app.cart.row.CartSubtotalRow;

// <p>Parent class: SubtotalBaseBinding
// <p>Parent full name: app.databinding7.SubtotalBaseBinding
public class SubtotalBinding extends SubtotalBaseBinding {

  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewIds = new SparseIntArray();

  // Pending-binding bits; all set until the first binding pass.
  public long dirtyFlags = -1L;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  static {
    // Ids start at slot 2 because slots 0 and 1 go to the tagged root and value text.
    viewIds.put(R.id.txt_lbl_subtotal, 2);
    viewIds.put(R.id.guideline, 3);
    viewIds.put(R.id.txt_help1, 4);
    viewIds.put(R.id.txt_help2, 5);
  }

  public SubtotalBinding(androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View view) {
    this(bindingComponent,view,ViewDataBinding.mapBindings(bindingComponent,view,6,includes,viewIds));
  }

  public SubtotalBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View view, Object[] bindings) {
    // Slot order differs from parameter order: the guideline is slot 3, the help texts 4 and 5,
    // the label 2 and the value text 1.
    super(bindingComponent,view,0
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
      );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Only the tagged views have their tags cleared; the id-mapped ones are left as they are.
    this.valueText.setTag(null);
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
            // Ids other than BR.viewModel return false, and a value of the wrong type throws
            // ClassCastException.
            setViewModel((CartSubtotalRow) variable);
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

  public void setViewModel(CartSubtotalRow viewModel) {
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
      this.dirtyFlags = 0;
    }
      app.cart.row.CartSubtotalRow viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {
                // Example: right after construction the flags are 0x2, so a pass that runs before
                // setViewModel calls the helper with a null row.
                app.cart.row.CartSubtotalRow.bindSubtotal(this.valueText, viewModel);
        }
  }
}

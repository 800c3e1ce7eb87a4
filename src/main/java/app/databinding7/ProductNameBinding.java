/*
 * Concrete binding whose whole layout is one text view showing an OrderHeaderRow title.
 * mapBindings fills a single slot with that root view, found by its tag since viewIds is null, and
 * the constructor stores it as nameText. setViewModel sets bit 0x1 and invalidateAll sets 0x2.
 * executeBindings reads the title and hands it to TextViewBindingAdapter when either bit is set.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ids.BR;
import app.cart.row.OrderHeaderRow;

// <p>Parent class: ProductNameBaseBinding
// <p>Parent full name: app.databinding7.ProductNameBaseBinding
public class ProductNameBinding extends ProductNameBaseBinding {

  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewIds = null;

  // Pending-binding bits; all set until the first binding pass.
  public long dirtyFlags = -1L;

  public ProductNameBinding(androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View view) {
    // Size 1 because the root is the only view, which is why there is no separate root layout
    // field.
    this(bindingComponent,view,ViewDataBinding.mapBindings(bindingComponent,view,1,includes,viewIds));
  }

  public ProductNameBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View view, Object[] bindings) {
    super(bindingComponent,view,0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[0]
      );
    // nameText is also the root view, so clearing its tag clears the root tag.
    this.nameText.setTag(null);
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
            setViewModel((OrderHeaderRow) variable);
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

  public void setViewModel(OrderHeaderRow viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Locked so it cannot interleave with the snapshot-and-reset in executeBindings.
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
        // Stays null when there is no view model, so the text is set to null. For example, the
        // first pass after construction, before any setViewModel, sets null text.
        java.lang.String viewModelTitle = null;
      app.cart.row.OrderHeaderRow viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, viewModelTitle);
        }
  }
}

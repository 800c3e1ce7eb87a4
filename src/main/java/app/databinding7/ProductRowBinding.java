/*
 * Fills a product row from a ProductRow. Quantity and name come from its line item, the image and
 * total go through ProductRow.loadImage and ProductRow.setTotal, and taps on the hint image go to
 * onHintClicked. setItem stores the row and sets dirty bit 0x1, and invalidateAll sets 0x2.
 * executeBindings redoes every written view when either bit is set. One HintClickListener is
 * created and then reused, with its row swapped on each pass.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ids.BR;
import com.velvovan.app.R;
import app.cart.row.ProductRow;

import com.google.android.material.imageview.ShapeableImageView;
import com.dallenia.ecommerce.order.data.models.LineItems;

public class ProductRowBinding extends ProductRowBaseBinding {
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Both labels are static and have ids only. Index 7 becomes boughtForLabel and index 6 becomes
    // quantityLabel in the base constructor.
    sViewsWithIds.put(R.id.txt_lbl_quantity, 6);
    sViewsWithIds.put(R.id.txt_lbl_bought_for, 7);
  }

  /**
   * All bits are set until invalidateAll in the constructor narrows them to 0x2.
   */
  public long mDirtyFlags = -1L;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView quantityView;

  @NonNull
  public final AppCompatImageView hintImage;

  // listener
  public HintClickListener listener;

  public ProductRowBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots, 0 to 7: the root, the views marked for binding, and then the two id-only labels
    // at 6 and 7.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, sViewsWithIds));
  }
  public ProductRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order. For example, nameView is index 2 but the
    // last argument.
    super(bindingComponent, root, 0
        , (ShapeableImageView) bindings[1]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[7]
        , (AppCompatTextView) bindings[6]
        , (AppCompatTextView) bindings[2]
        );
    // Clears the tags used to find the bound views. The two labels are left alone because they
    // were found by id.
    this.productImage.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // quantityView and hintImage are not base fields, so they are taken here from slots 3 and 5.
    this.quantityView = (AppCompatTextView) bindings[3];
    this.quantityView.setTag(null);
    this.hintImage = (AppCompatImageView) bindings[5];
    this.hintImage.setTag(null);
    this.totalView.setTag(null);
    this.nameView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, which drops a pending 0x1. That is harmless because 0x2 alone
        // already triggers the full rebind.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // The layout variable id is BR.presenter, so that id routes to setItem. Any other id returns
    // false and changes nothing.
    if (BR.presenter == variableId) {
      setItem((ProductRow) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(ProductRow presenter) {
    this.item = presenter;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.presenter);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String presenterLineItemQuantity = null;
    LineItems presenterLineItem = null;
    String presenterLineItemName = null;
    ProductRow presenter = item;
    HintClickListener presenterOnClickListener = null;

    // Example: a ProductRow whose getLineItem returns null leaves quantity and name null and
    // clears those text views. loadImage and setTotal still run with the row.
    if ((dirtyFlags & 0x3L) != 0) {
      if (presenter != null) {
        // read Presenter.lineItem
        presenterLineItem = presenter.getLineItem();
        // reuse the cached click listener, creating it on first use
        presenterOnClickListener = (listener == null ? (listener = new HintClickListener()) : listener).withPresenter(presenter);
      }


      if (presenterLineItem != null) {
        // read Presenter.lineItem.getQuantity()
        presenterLineItemQuantity = presenterLineItem.getQuantity();
        // read Presenter.lineItem.getName()
        presenterLineItemName = presenterLineItem.getName();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // loadImage and setTotal receive the row itself, which is null when no row is bound.
      ProductRow.loadImage(this.productImage, presenter);
      TextViewBindingAdapter.setText(this.quantityView, presenterLineItemQuantity);
      // The listener is null when no row is bound, which removes the tap handler from the hint
      // image.
      this.hintImage.setOnClickListener(presenterOnClickListener);
      ProductRow.setTotal(this.totalView, presenter);
      TextViewBindingAdapter.setText(this.nameView, presenterLineItemName);
    }
  }
  // Listener Stub Implementations
  public static class HintClickListener implements View.OnClickListener{
    public ProductRow presenter;
    public HintClickListener withPresenter(ProductRow value) {
      this.presenter = value;
      // A null row yields no listener, so onClick only runs with a row set here.
      return value == null ? null : this;
    }
    @Override
    public void onClick(View view) {
      this.presenter.onHintClicked(view);
    }
  }
}

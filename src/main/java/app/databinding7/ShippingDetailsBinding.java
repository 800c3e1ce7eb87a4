/*
 * Fills a shipping details block from a ShippingInfoRow. The full name goes into a text view, the
 * address goes through ShippingInfoRow.setAddressText, and taps on the inherited titleText go to
 * the row's onEditClicked. setPresenter stores the row in the inherited viewModel field, sets
 * dirty bit 0x1 and requests a rebind, while invalidateAll sets 0x2. executeBindings takes and
 * clears the bits under the lock and rewrites every written view when either bit is set.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ids.BR;
import com.velvovan.app.R;
import app.cart.row.ShippingInfoRow;

import com.dallenia.ecommerce.address.models.ShippingDetails;

public class ShippingDetailsBinding extends ShippingInfoBaseBinding {
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The view with id textView is found by id into slot 4, which is passed to the base
    // constructor along with slot 3.
    sViewsWithIds.put(R.id.textView, 4);
  }

  public long mDirtyFlags = -1L;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * fullNameView and addressView are declared in this class and filled from slots 1 and 2.
   */
  @NonNull
  public final AppCompatTextView fullNameView;

  @NonNull
  public final AppCompatTextView addressView;

  // listener
  public ShippingDetailsClickListener listener;

  public ShippingDetailsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots, 0 to 4, with slot 0 as the root and slot 4 as the view found by id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds));
  }
  public ShippingDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[4]
        );
    this.titleText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.fullNameView = (AppCompatTextView) bindings[1];
    this.fullNameView.setTag(null);
    this.addressView = (AppCompatTextView) bindings[2];
    this.addressView.setTag(null);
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
        // Bit 0x2 means rebind everything. The constructor's call narrows the initial all-ones
        // value to this bit.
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
    if (BR.presenter == variableId) {
      setPresenter((ShippingInfoRow) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPresenter(ShippingInfoRow presenter) {
    // Stored in the inherited viewModel field, which executeBindings reads back.
    this.viewModel = presenter;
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
    String presenterShippingDetailsFullName = null;
    ShippingDetails presenterShippingDetails = null;
    ShippingInfoRow presenter = viewModel;
    ShippingDetailsClickListener presenterOnClickListener = null;

    // Example: a row whose getShippingDetails returns null still gets a click listener and an
    // address call, but the full name view is cleared.
    if ((dirtyFlags & 0x3L) != 0) {
      if (presenter != null) {
        // read Presenter.shippingDetails
        presenterShippingDetails = presenter.getShippingDetails();
        // reuse the cached click listener, creating it on first use
        presenterOnClickListener = (listener == null ? (listener = new ShippingDetailsClickListener()) : listener).withPresenter(presenter);
      }


      if (presenterShippingDetails != null) {
        // read Presenter.shippingDetails.getFullName()
        presenterShippingDetailsFullName = presenterShippingDetails.getFullName();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The edit listener goes on titleText, not on the name or address views. With no row bound,
      // it is removed.
      this.titleText.setOnClickListener(presenterOnClickListener);
      TextViewBindingAdapter.setText(this.fullNameView, presenterShippingDetailsFullName);
      // setAddressText receives the row even when it is null.
      ShippingInfoRow.setAddressText(this.addressView, presenter);
    }
  }
  // Listener Stub Implementations
  public static class ShippingDetailsClickListener implements View.OnClickListener{
    public ShippingInfoRow presenter;
    public ShippingDetailsClickListener withPresenter(ShippingInfoRow value) {
      this.presenter = value;
      // Returning null for a null row keeps a listener without a row from being attached, so
      // onEditClicked is not called on null from here.
      return value == null ? null : this;
    }
    @Override
    public void onClick(View view) {
      this.presenter.onEditClicked(view);
    }
  }
}

/*
 * Binds a ShippingDetailsRow to a shipping details row. Name, email and mobile are read from the
 * row's ShippingDetails, while the address text comes from the row's static setAddressText helper
 * given the whole row. setViewModel sets bit 0x1 and invalidateAll sets 0x2; executeBindings
 * snapshots and clears them, and either bit rewrites every bound view. Nothing is observed, so
 * changes inside the shipping details show only after another setViewModel or invalidateAll.
 */
package app.databinding7;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dallenia.ecommerce.address.models.ShippingDetails;

import app.ids.BR;
import com.velvovan.app.R;
import app.cart.row.ShippingDetailsRow;

/**
 * Binds ShippingDetailsRow. Shows email, name and mobile from its shipping details, and hides
 * emailLabel and emailText together when the email is empty.
 */
public class ShippingDetailsBindingImpl extends AbstractShippingDetailsBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;

  static {
    // txt_phone_lbl is found by id into slot 6, which feeds phoneLabel. That view keeps its tag
    // and is never updated in executeBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txt_phone_lbl, 6);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;
  /**
   * Holds -1 until the constructor's invalidateAll sets it to 0x2, so hasPendingBindings is true
   * from creation.
   */
  public long mDirtyFlags = -1L;

  public ShippingDetailsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: 0 is the root layout, 1 to 5 come from binding tags, and 6 is txt_phone_lbl
    // found by id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public ShippingDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields. Slot order differs from argument order; for example, addressText is slot
    // 2 and fullNameText is slot 1.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[6]
        , (AppCompatTextView) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.addressText.setTag(null);
    this.emailLabel.setTag(null);
    this.emailText.setTag(null);
    this.fullNameText.setTag(null);
    this.phoneText.setTag(null);
    setRootTag(root);
    // Invalidate all
    invalidateAll();
  }

  /**
   * Bit 0x1 sits in mask 0x3, so a new row, null included, rewrites every view on the next pass.
   */
  public void setViewModel(ShippingDetailsRow viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((ShippingDetailsRow) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always returns false, since nothing is registered.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces pending bits with 0x2, which is still inside mask 0x3, so a full pass follows.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock; bits set during the pass stay for the next one.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String shippingDetailsMobileNumber = null;
    String shippingDetailsEmail = null;
    ShippingDetails shippingDetails = null;
    int viewVISIBLEViewGONE = 0;
    ShippingDetailsRow viewModel = mViewModel;
    String shippingDetailsFullName = null;
    boolean emailEmpty = false;

    if ((dirtyFlags & 0x3L) != 0) {

        // A null row, or a row whose details are null, leaves email, name and mobile null.
        if (viewModel != null) {
          // read viewModel.getShippingDetails()
          shippingDetails = viewModel.getShippingDetails();
        }

        if(shippingDetails != null) {
          // read viewModel.getShippingDetails().getEmail()
          shippingDetailsEmail = shippingDetails.getEmail();
          // read viewModel.getShippingDetails().getFullName()
          shippingDetailsFullName = shippingDetails.getFullName();
          // read viewModel.getShippingDetails().getMobileNumber()
          shippingDetailsMobileNumber = shippingDetails.getMobileNumber();
        }
        // read TextUtils.isEmpty(viewModel.getShippingDetails().getEmail())
        emailEmpty = TextUtils.isEmpty(shippingDetailsEmail);

        if ((dirtyFlags & 0x3L) != 0) {
          if(emailEmpty) {
              dirtyFlags |= 0x8L;
          }
          else {
              dirtyFlags |= 0x4L;
          }
        }

          // read TextUtils.isEmpty(viewModel.getShippingDetails().getEmail()) ? View.GONE : View.VISIBLE
          viewVISIBLEViewGONE = ((emailEmpty) ? (View.GONE) : (View.VISIBLE));
    }
    // batch finished

    if ((dirtyFlags & 0x3L) != 0) {
      // setAddressText receives the row itself, null included.
      ShippingDetailsRow.setAddressText(this.addressText, viewModel);
      // TextUtils.isEmpty counts null as empty too, so a null row or null details hide both email
      // views, while a non-empty email such as "x" shows them.
      this.emailLabel.setVisibility(viewVISIBLEViewGONE);
      this.emailText.setVisibility(viewVISIBLEViewGONE);
      // emailText is written even while GONE; with a null email its text is set to null.
      TextViewBindingAdapter.setText(this.emailText, shippingDetailsEmail);
      TextViewBindingAdapter.setText(this.fullNameText, shippingDetailsFullName);
      TextViewBindingAdapter.setText(this.phoneText, shippingDetailsMobileNumber);
    }
  }
}

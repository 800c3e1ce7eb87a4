/*
 * Fills the billing layout from a BillingDetailsRow. The name, email and mobile number go straight
 * into text views, and the address is handed to BillingDetailsRow.bindAddress. The email row and
 * its label are hidden when the email is empty. setPresenter stores the row, marks bit 0x1 dirty
 * and requests a rebind, while invalidateAll marks bit 0x2. executeBindings later takes and clears
 * the dirty bits under the lock and rewrites every written view when either bit is set. The phone
 * label is only looked up, never written.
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
import app.ids.BR;
import com.velvovan.app.R;
import app.cart.row.BillingDetailsRow;

import com.dallenia.ecommerce.address.models.BillingInformation;

/**
 * Binds a BillingDetailsRow: name, email, mobile number, the address, and whether the email
 * row shows.
 */
public class BillingInfoBinding extends BillingInfoBaseBinding {
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The phone label has an id but no binding expression, so it is found by id and put in slot 6.
    // The constructor passes slot 6 to the base as phoneLabelView.
    sViewsWithIds.put(R.id.txt_phone_lbl, 6);
  }

  /**
   * Starts with all bits set, so the binding counts as pending before the constructor's
   * invalidateAll replaces the value with 0x2.
   */
  public long mDirtyFlags = -1L;

  @NonNull
  public final ConstraintLayout rootLayout;

  public BillingInfoBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills seven slots, 0 to 6. Slot 0 is the root, slots 1 to 5 are the views marked
    // for binding, and slot 6 comes from sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, sViewsWithIds));
  }
  public BillingInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots map to the base fields as 1 full name, 2 address, 3 mobile, 4 email label, 5 email
    // and 6 phone label. The argument order here must match the base constructor's parameters, not
    // the slot numbers.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[6]
        , (AppCompatTextView) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the tags mapBindings used to locate these views. The phone label is skipped because
    // it was found by id, not by tag.
    this.rootLayout.setTag(null);
    this.addressView.setTag(null);
    this.emailLabel.setTag(null);
    this.emailView.setTag(null);
    this.fullNameView.setTag(null);
    this.mobileView.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view later.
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
        // Bit 0x2 means rebind everything. It replaces rather than ORs, so any earlier pending bit
        // is covered by it.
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
      setPresenter((BillingDetailsRow) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPresenter(BillingDetailsRow presenter) {
    this.billingInfo = presenter;
    synchronized(this) {
        // Bit 0x1 records a new presenter. It is ORed in so that a pending invalidateAll bit is
        // kept.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.presenter);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking the bits and zeroing them under one lock means a presenter set during this pass
      // raises a fresh bit and requests another pass, instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String presenterBillingInformationFullName = null;
    BillingInformation presenterBillingInformation = null;
    String presenterBillingInformationMobileNumber = null;
    int emailViewVisibility = 0;
    int emailLabelVisibility = 0;
    BillingDetailsRow presenter = billingInfo;
    String presenterBillingInformationEmail = null;

    // Only bits 0x1 and 0x2 start work, so the mask 0x3 covers both a new presenter and a full
    // invalidation.
    if ((dirtyFlags & 0x3L) != 0) {
      if (presenter != null) {
        // read Presenter.billingInformation
        presenterBillingInformation = presenter.getBillingInformation();
      }


      // A null presenter or null billing information leaves the email, name and mobile null, so
      // their views are cleared rather than keeping old text.
      if (presenterBillingInformation != null) {
        // read Presenter.billingInformation.getEmail()
        presenterBillingInformationEmail = presenterBillingInformation.getEmail();
        // read Presenter.billingInformation.getFullName()
        presenterBillingInformationFullName = presenterBillingInformation.getFullName();
        // read Presenter.billingInformation.getMobileNumber()
        presenterBillingInformationMobileNumber = presenterBillingInformation.getMobileNumber();
      }
      // read TextUtils.isEmpty(Presenter.billingInformation.getEmail())
      boolean booleanPresenterBillingInformationGetEmailIsEmpty = TextUtils.isEmpty(presenterBillingInformationEmail);
      if((dirtyFlags & 0x3L) != 0) {
        if(booleanPresenterBillingInformationGetEmailIsEmpty) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }

        // read TextUtils.isEmpty(Presenter.billingInformation.getEmail()) ? View.GONE : View.VISIBLE
        emailViewVisibility = booleanPresenterBillingInformationGetEmailIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        // read TextUtils.isEmpty(Presenter.billingInformation.getEmail()) ? View.GONE : View.VISIBLE
        emailLabelVisibility = booleanPresenterBillingInformationGetEmailIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // bindAddress receives the presenter itself, even when it is null.
      BillingDetailsRow.bindAddress(this.addressView, presenter);
      this.emailLabel.setVisibility(emailLabelVisibility);
      this.emailView.setVisibility(emailViewVisibility);
      TextViewBindingAdapter.setText(this.emailView, presenterBillingInformationEmail);
      TextViewBindingAdapter.setText(this.fullNameView, presenterBillingInformationFullName);
      TextViewBindingAdapter.setText(this.mobileView, presenterBillingInformationMobileNumber);
    }
  }
}

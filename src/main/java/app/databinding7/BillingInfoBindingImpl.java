/*
 * Binds a BillingInfoRow to a billing row: name, address and full-name text, an edit button, a
 * default check box, and two groups that swap depending on whether billing matches shipping.
 * Setting the model, calling invalidateAll, or a change in the model's checked-state observable
 * each set a bit in mDirtyFlags and request a rebind. executeBindings then snapshots and clears
 * those bits and updates only the views those bits cover. The checked state is the one observable
 * watched, in local field 0, so toggling it refreshes only the edit button's enabled state.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.dallenia.ecommerce.address.models.BillingInformation;

import app.ids.BR;
import com.velvovan.app.R;
import app.cart.row.BillingInfoRow;

public class BillingInfoBindingImpl extends AbstractBillingInfoBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views looked up by id rather than by binding tag. The view with R.id.textView lands in slot
   * 8, which feeds phoneText.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.textView, 8);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;
  /**
   * Created on the first pass that has a non-null model and reused afterwards; its setViewModel
   * swaps the target row.
   */
  public BillingInfoBindingImpl.BillingClickListener clickListener;
  @NonNull
  public final Group editGroup;
  @NonNull
  public final Group readOnlyGroup;
  /**
   * Starts with all bits set, so hasPendingBindings is true before the constructor's invalidateAll
   * replaces the value with 0x4. Bit 0x1 means the checked state changed, 0x2 a new model, and 0x4
   * a full invalidation.
   */
  public long mDirtyFlags = -1L;

  public BillingInfoBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: 0 is the root ConstraintLayout, 1 to 7 are views found by binding tag, and 8 is
    // the view found by id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public BillingInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field is reserved for the checked-state observable. Slot order differs from
    // argument order; for example, editButton is slot 5 and fullNameText is slot 1.
    super(bindingComponent, root, 1
        , (MaterialButton) bindings[5]
        , (AppCompatTextView) bindings[3]
        , (MaterialCheckBox) bindings[4]
        , (AppCompatTextView) bindings[8]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[1]
        );
    // Binding tags are cleared on the views mapped by tag; phoneText, found by id, is not cleared
    // here.
    this.editButton.setTag(null);
    this.nameText.setTag(null);
    this.defaultCheckBox.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.editGroup = (Group) bindings[6];
    this.editGroup.setTag(null);
    this.readOnlyGroup = (Group) bindings[7];
    this.readOnlyGroup.setTag(null);
    this.addressText.setTag(null);
    this.fullNameText.setTag(null);
    setRootTag(root);
    // Invalidate all
    invalidateAll();
  }

  /**
   * Bit 0x2 lies in both masks in executeBindings, so the next pass rereads every value and
   * registers the new row's checked-state observable.
   */
  public void setViewModel(BillingInfoRow viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((BillingInfoRow) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the checked-state observable registered in executeBindings; any other local
    // field id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeCheckedState((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  /**
   * A change of the checked state itself marks bit 0x1. Any other property id on the same
   * observable is ignored and returns false.
   */
  public final boolean onChangeCheckedState(ObservableBoolean CheckedState, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This assigns rather than ORs, so pending bits are replaced by 0x4. That bit still lies in
      // both masks 0x7 and 0x6, so no view is skipped.
      mDirtyFlags = 0x4L;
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
    // Copying and then zeroing under the lock leaves any bits set while views are being written
    // for a later pass instead of losing them.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableBoolean viewModelCheckedState = null;
    boolean viewModelCheckedStateGet = false;
    BillingInformation viewModelBillingInfo = null;
    int viewModelSameAsShippingViewVISIBLEViewModelSameAsShippingViewGONE = 0;
    BillingInfoRow viewModel = mViewModel;
    boolean viewModelIsSameAsShipping = false;
    String viewModelBillingInfoFullName = null;
    BillingInfoBindingImpl.BillingClickListener viewModelClickListener = null;
    int viewModelSameAsShippingViewVISIBLEViewModelSameAsShippingViewVISIBLEViewModelSameAsShippingViewGONE = 0;

    // Example: after only a check toggle, dirtyFlags is 0x1. Since 0x1 & 0x7 is nonzero, this
    // block runs, but 0x1 & 0x6 is zero, so the next block and the view writes it guards are
    // skipped.
    if ((dirtyFlags & 0x7L) != 0) {
      // read viewModel.getCheckedState()
      viewModelCheckedState = (viewModel != null) ? viewModel.getCheckedState() : null;
      // With a null model this passes null, which drops any observable registered earlier in local
      // field 0, and viewModelCheckedStateGet stays false.
      updateRegistration(0, viewModelCheckedState);

      if (viewModelCheckedState != null) {
        viewModelCheckedStateGet = viewModelCheckedState.get();
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {

        // With a null model nothing is read here: billing info, full name and listener stay null,
        // and sameAsShipping stays false.
        if (viewModel != null) {
          // read viewModel.getBillingInfo()
          viewModelBillingInfo = viewModel.getBillingInfo();
          // read viewModel.isSameAsShipping()
          viewModelIsSameAsShipping = viewModel.getSameAsShipping();
          if (clickListener == null) {
            clickListener = new BillingInfoBindingImpl.BillingClickListener();
          }
          viewModelClickListener = clickListener.setViewModel(viewModel);
        }

        if ((dirtyFlags & 0x6L) != 0) {
          if(viewModelIsSameAsShipping) {
              dirtyFlags |= 0x10L;
              dirtyFlags |= 0x40L;
          }
          else {
              dirtyFlags |= 0x8L;
              dirtyFlags |= 0x20L;
          }
        }

          // read viewModel.isSameAsShipping() ? View.VISIBLE : View.GONE
          viewModelSameAsShippingViewVISIBLEViewModelSameAsShippingViewGONE = ((viewModelIsSameAsShipping) ? (View.VISIBLE) : (View.GONE));
          // read !viewModel.isSameAsShipping() ? View.VISIBLE : View.GONE
          viewModelSameAsShippingViewVISIBLEViewModelSameAsShippingViewVISIBLEViewModelSameAsShippingViewGONE = ((!viewModelIsSameAsShipping) ? (View.VISIBLE) : (View.GONE));
        if(viewModelBillingInfo != null) {
          // read viewModel.getBillingInfo().getFullName()
          viewModelBillingInfoFullName = viewModelBillingInfo.getFullName();
        }
    }
    // batch finished

    if ((dirtyFlags & 0x6L) != 0) {
      // Both editButton and nameText send clicks to BillingInfoRow.onClick through the shared
      // listener; a null listener removes the handler from both.
      this.editButton.setOnClickListener(viewModelClickListener);
      this.nameText.setOnClickListener(viewModelClickListener);
      // The static helpers on BillingInfoRow receive the row itself, null included, and set the
      // check box and address content.
      BillingInfoRow.bindCheckBox(this.defaultCheckBox, viewModel);
      // Exactly one group is visible. A true sameAsShipping shows readOnlyGroup and hides
      // editGroup; false, including a null model, shows editGroup and hides readOnlyGroup.
      this.editGroup.setVisibility(viewModelSameAsShippingViewVISIBLEViewModelSameAsShippingViewVISIBLEViewModelSameAsShippingViewGONE);
      this.readOnlyGroup.setVisibility(viewModelSameAsShippingViewVISIBLEViewModelSameAsShippingViewGONE);
      BillingInfoRow.bindAddressText(this.addressText, viewModel);
      // The value is null when the row or its billing info is null.
      TextViewBindingAdapter.setText(this.fullNameText, viewModelBillingInfoFullName);
    }
    // Runs on checked-state changes alone (bit 0x1). viewModelCheckedStateGet is false when the
    // model or its observable is null.
    if ((dirtyFlags & 0x7L) != 0) {
      BillingInfoRow.bindButtonEnabled(this.editButton, viewModelCheckedStateGet);
    }
  }
  // Listener Stub Implementations
  public static class BillingClickListener implements View.OnClickListener{
    /**
     * onClick reads this without a check, so the listener is attached to views only when
     * setViewModel returned it for a non-null row.
     */
    public BillingInfoRow value;
    public BillingClickListener setViewModel(BillingInfoRow value) {
        this.value = value;
        // Returning null for a null row lets the caller attach no listener at all.
        return value == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
      this.value.onClick(arg0);
    }
  }
}

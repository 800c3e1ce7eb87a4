/*
 * Binds one shipping-address row. It fills the icon, address, name and mobile texts and the
 * selection radio from a ShippingAddressItem and its shipping details, and wires four click
 * targets to that item. setAddress stores the item, marks the binding dirty and requests a rebind.
 * executeBindings then snapshots and clears the dirty bits, fetches the details once and writes
 * every bound view in a single pass. Each listener object is created on the first pass and reused
 * afterwards, so a rebind only swaps the item it forwards to.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import address.list.ShippingAddressItem;
import app.ids.BR;
import com.velvovan.app.R;

import com.dallenia.ecommerce.address.models.ShippingDetails;

public class AddressItemBinding extends AbstractAddressBinding {

	public static final ViewDataBinding.IncludedLayouts includes = null;
	public static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		// The view with this id carries no binding tag, so mapBindings places it in slot 9 by id;
		// the constructor passes slot 9 as labelText and does not clear its tag.
		viewsWithIds.put(R.id.lbl_mobile, 9);
	}

	@NonNull
	public final ConstraintLayout rootLayout;

	public AddressItemBinding.DeleteClickListener deleteListener;

	public AddressItemBinding.EditClickListener editListener;

	public AddressItemBinding.SetDefaultClickListener defaultListener;

	public AddressItemBinding.SelectClickListener selectListener;

	/**
	 * Bit 1 marks a new address and bit 2 a full invalidation; -1 sets every bit, so a fresh
	 * binding counts as pending.
	 */
	public long dirtyFlags = -1;

	public AddressItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (BR.data == variableId) {
			setAddress((ShippingAddressItem) variable);
		} else {
			variableSet = false;
		}
		return variableSet;

	}

	/**
	 * Writes the inherited address field that executeBindings reads; the dirty bit makes the next
	 * pass rebind even when the same item is set again.
	 */
	public void setAddress(ShippingAddressItem viewModel) {
		this.address = viewModel;
		synchronized (this) {
			dirtyFlags |= 1;
		}
		notifyPropertyChanged(BR.data);
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		// Copy and reset under the lock, so bits set while this pass runs are kept for the next
		// one.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		boolean viewModelDetailsSelected = false;
		String viewModelDetailsMobileNumber = null;
		AddressItemBinding.DeleteClickListener viewModelListenerOnRemoveClickViewCreateDeleteClickListenerSetValueMethod = null;
		AddressItemBinding.EditClickListener viewModelListenerOnEditClickViewCreateEditClickListenerSetValueMethod = null;
		ShippingAddressItem viewModel = this.address;
		ShippingDetails viewModelDetails = null;
		AddressItemBinding.SelectClickListener viewModelListenerOnSelectClickViewCreateSelectClickListenerSetValueMethod = null;
		String viewModelDetailsFullName = null;
		AddressItemBinding.SetDefaultClickListener viewModelListenerOnSetDefaultClickViewCreateSetDefaultClickListenerSetValueMethod = null;
		AddressItemBinding.SelectClickListener oldValue;
		AddressItemBinding.SelectClickListener newValue;
		AddressItemBinding.DeleteClickListener oldValue_1;
		AddressItemBinding.DeleteClickListener newValue_1;
		AddressItemBinding.EditClickListener oldValue_2;
		AddressItemBinding.EditClickListener newValue_2;
		AddressItemBinding.SetDefaultClickListener oldValue_3;
		AddressItemBinding.SetDefaultClickListener newValue_3;
		// True after setAddress (1 & 3 = 1) or after invalidateAll (2 & 3 = 2), so both paths
		// rebind every view below.
		if ((dirtyFlags & 3) != 0) {
			if (viewModel != null) {
				oldValue = this.selectListener;
				newValue = (oldValue == null ? (selectListener = new AddressItemBinding.SelectClickListener()) : oldValue);
				viewModelListenerOnSelectClickViewCreateSelectClickListenerSetValueMethod = newValue.bindItem(viewModel);
			}

			// The details and the three remaining listeners depend on a non-null item; with a null
			// item they stay null and the views lose their click listeners.
			if (viewModel != null) {
				viewModelDetails = viewModel.getShippingDetails();
				oldValue_1 = this.deleteListener;
				newValue_1 = (oldValue_1 == null ? (deleteListener = new AddressItemBinding.DeleteClickListener()) : oldValue_1);
				viewModelListenerOnRemoveClickViewCreateDeleteClickListenerSetValueMethod = newValue_1.bindItem(viewModel);
				oldValue_2 = this.editListener;
				newValue_2 = (oldValue_2 == null ? (editListener = new AddressItemBinding.EditClickListener()) : oldValue_2);
				viewModelListenerOnEditClickViewCreateEditClickListenerSetValueMethod = newValue_2.bindItem(viewModel);
				oldValue_3 = this.defaultListener;
				newValue_3 = (oldValue_3 == null ? (defaultListener = new AddressItemBinding.SetDefaultClickListener()) : oldValue_3);
				viewModelListenerOnSetDefaultClickViewCreateSetDefaultClickListenerSetValueMethod = newValue_3.bindItem(viewModel);
			}

			// Missing details leave the radio unchecked and the name and mobile texts null.
			if (viewModelDetails != null) {
				viewModelDetailsSelected = viewModelDetails.isSelected();
				viewModelDetailsFullName = viewModelDetails.getFullName();
				viewModelDetailsMobileNumber = viewModelDetails.getMobileNumber();
			}

		}
		if ((dirtyFlags & 3) != 0) {
			// The static helpers on ShippingAddressItem receive the item itself, which may be null
			// here.
			ShippingAddressItem.bindIconImage(this.iconImage, viewModel);
			androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectRadio, viewModelDetailsSelected);
			this.selectRadio.setOnClickListener(viewModelListenerOnSelectClickViewCreateSelectClickListenerSetValueMethod);
			ShippingAddressItem.bindAddressText(this.addressLabel, viewModel);
			ShippingAddressItem.bindDefaultLabel(this.changeText, viewModel);
			// changeText shows the bindDefaultLabel result and triggers the edit action, while
			// defaultText triggers the set-default action.
			this.changeText.setOnClickListener(viewModelListenerOnEditClickViewCreateEditClickListenerSetValueMethod);
			this.defaultText.setOnClickListener(viewModelListenerOnSetDefaultClickViewCreateSetDefaultClickListenerSetValueMethod);
			this.deleteText.setOnClickListener(viewModelListenerOnRemoveClickViewCreateDeleteClickListenerSetValueMethod);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullNameText, viewModelDetailsFullName);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mobileText, viewModelDetailsMobileNumber);
		}
	}

	public AddressItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot order is not field order: slot 1 is the radio, slot 2 the full name and slot 5 the
		// mobile text, so these indices must stay in step with the layout's tags.
		super(bindingComponent, root, 0, (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[9], (AppCompatRadioButton) bindings[1], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[5]);
		this.iconImage.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.selectRadio.setTag(null);
		this.addressLabel.setTag(null);
		this.changeText.setTag(null);
		this.defaultText.setTag(null);
		this.deleteText.setTag(null);
		this.fullNameText.setTag(null);
		this.mobileText.setTag(null);
		// Tags the root with this binding; invalidateAll then queues the first full pass.
		setRootTag(root);
		invalidateAll();
	}

	/**
	 * Forwards clicks on the radio to onSelectClick of the bound item.
	 */
	public static class SelectClickListener implements View.OnClickListener {
		public ShippingAddressItem item;

		/**
		 * Returns null for a null item, so executeBindings attaches nothing and onClick is never
		 * reached without an item.
		 */
		public SelectClickListener bindItem(ShippingAddressItem value) {
			this.item = value;
			return (value == null ? null : this);
		}

		@Override
		public void onClick(View view) {
			this.item.onSelectClick(view);
		}
	}

	/**
	 * Forwards clicks on deleteText to onRemoveClick and follows the same null rule as
	 * SelectClickListener.
	 */
	public static class DeleteClickListener implements View.OnClickListener {
		public ShippingAddressItem item;

		public DeleteClickListener bindItem(ShippingAddressItem value) {
			this.item = value;
			return (value == null ? null : this);
		}

		@Override
		public void onClick(View view) {
			this.item.onRemoveClick(view);
		}
	}

	/**
	 * Forwards clicks on defaultText to onSetDefaultClick, with the same null rule.
	 */
	public static class SetDefaultClickListener implements View.OnClickListener {
		public ShippingAddressItem item;

		public SetDefaultClickListener bindItem(ShippingAddressItem value) {
			this.item = value;
			return (value == null ? null : this);
		}

		@Override
		public void onClick(View view) {
			this.item.onSetDefaultClick(view);
		}
	}

	/**
	 * Forwards clicks on changeText to onEditClick, with the same null rule.
	 */
	public static class EditClickListener implements View.OnClickListener {
		public ShippingAddressItem item;

		public EditClickListener bindItem(ShippingAddressItem value) {
			this.item = value;
			return (value == null ? null : this);
		}

		@Override
		public void onClick(View view) {
			this.item.onEditClick(view);
		}
	}
}

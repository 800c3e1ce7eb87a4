/*
 * Binds an add-address row whose single text view forwards clicks to the listener held by an
 * AddAddressItem. Assigning the item sets a dirty bit and requests a rebind. executeBindings later
 * snapshots and clears the bits, reuses one click-listener object, and either attaches it or
 * clears the text view's listener. The dirty bits are read and written only while synchronized on
 * the binding.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import address.list.AddAddressItem;
import app.ids.BR;
import app.ecommerce.address.ShippingActionListener;

public class ActionItemBinding extends TextOnlyBinding {

	public static final ViewDataBinding.IncludedLayouts includes = null;
	public static final SparseIntArray viewsWithIds = null;
	@NonNull
	public final LinearLayout rootLayout;

	public ActionClickListener clickListener;

	/**
	 * Bit 1 marks a new item and bit 2 a full invalidation; the initial -1 sets every bit, so
	 * hasPendingBindings reports true until the first pass.
	 */
	public long dirtyFlags = -1;

	public ActionItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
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
			setAction((AddAddressItem) variable);
		} else {
			// Any other variable id is rejected, so the caller knows this layout does not declare
			// it.
			variableSet = false;
		}
		return variableSet;

	}

	public void setAction(AddAddressItem viewModel) {
		this.viewModel = viewModel;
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
		// Copy and reset under the lock, so bits that a setter sets during this pass survive for
		// the next pass.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		AddAddressItem viewModel = this.viewModel;
		ShippingActionListener itemListener = null;
		ActionItemBinding.ActionClickListener viewModelListenerOnAddAddressViewCreateActionClickListenerSetValueMethod = null;
		// Either bit triggers the work: after setAction the flags are 1 and 1 & 3 = 1, and after
		// invalidateAll they are 2 and 2 & 3 = 2.
		if ((dirtyFlags & 3) != 0) {
			if (viewModel != null) {
				itemListener = viewModel.getListener();
			}

			if (itemListener != null) {
				ActionItemBinding.ActionClickListener oldValue = this.clickListener;
				ActionItemBinding.ActionClickListener newValue = (oldValue == null ? (clickListener = new ActionItemBinding.ActionClickListener()) : oldValue);
				viewModelListenerOnAddAddressViewCreateActionClickListenerSetValueMethod = newValue.bindItem(itemListener);
			}
		}
		if ((dirtyFlags & 3) != 0) {
			// With no view model or no listener the argument is null, which removes any click
			// listener an earlier pass attached.
			this.textView.setOnClickListener(viewModelListenerOnAddAddressViewCreateActionClickListenerSetValueMethod);
		}
	}

	public ActionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (AppCompatTextView) bindings[1]);
		this.textView.setTag(null);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	public static class ActionClickListener implements View.OnClickListener {
		public ShippingActionListener item;

		// returns null without an item, so the view is left without a click listener
		public ActionClickListener bindItem(ShippingActionListener value) {
			this.item = value;
			return (value == null ? null : this);
		}

		@Override
		public void onClick(View view) {
			this.item.onAddAddress(view);
		}
	}
}

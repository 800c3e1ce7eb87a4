/*
 * Binds an empty-cart header row that has a button. The button's enabled state comes from a static
 * helper on EmptyCartViewHolder, and its clicks are forwarded to that holder's shop-now handler.
 * setHeaderButtonItem stores the holder, sets a dirty bit and requests a rebind. executeBindings
 * snapshots and clears the bits, reuses one click-listener object and writes the button in one
 * pass.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.BR;
import com.velvovan.app.R;
import app.cart3.EmptyCartViewHolder;

import com.google.android.material.button.MaterialButton;

public class HeaderButtonBinding extends ButtonFieldsBinding {

	public static final ViewDataBinding.IncludedLayouts includes = null;
	public static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		// The header and subtitle texts have no binding tags, so mapBindings places them in slots
		// 2 and 3 by id; only the button at slot 1 and the root at 0 have tags to clear.
		viewsWithIds.put(R.id.txt_header, 2);
		viewsWithIds.put(R.id.txt_subtitle, 3);
	}

	@NonNull
	public final ConstraintLayout rootLayout;

	public HeaderButtonBinding.HeaderButtonClickListener clickListener;

	/**
	 * Bit 1 marks a new holder and bit 2 a full invalidation; -1 makes a new binding count as
	 * pending.
	 */
	public long dirtyFlags = -1;

	public HeaderButtonBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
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
			setHeaderButtonItem((EmptyCartViewHolder) variable);
		} else {
			variableSet = false;
		}
		return variableSet;

	}

	public void setHeaderButtonItem(EmptyCartViewHolder viewModel) {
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
		synchronized (this) {
			// Copy and reset under the lock, so bits set during the pass are kept for the next
			// one.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		EmptyCartViewHolder viewModel = this.viewModel;
		HeaderButtonBinding.HeaderButtonClickListener viewModelListenerOnShopNowViewCreateHeaderButtonClickListenerSetValueMethod = null;
		if ((dirtyFlags & 3) != 0) {
			// Without a holder no listener is created, and the button ends up with no click
			// listener.
			if (viewModel != null) {
				HeaderButtonBinding.HeaderButtonClickListener oldValue = this.clickListener;
				HeaderButtonBinding.HeaderButtonClickListener newValue = (oldValue == null ? (clickListener = new HeaderButtonBinding.HeaderButtonClickListener()) : oldValue);
				viewModelListenerOnShopNowViewCreateHeaderButtonClickListenerSetValueMethod = newValue.bindItem(viewModel);
			}
		}
		if ((dirtyFlags & 3) != 0) {
			// enableButton receives the holder even when it is null; the click listener is set
			// after it, on the same button.
			EmptyCartViewHolder.enableButton(this.button, viewModel);
			this.button.setOnClickListener(viewModelListenerOnShopNowViewCreateHeaderButtonClickListenerSetValueMethod);
		}
	}

	public HeaderButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (MaterialButton) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3]);
		this.button.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	/**
	 * One instance per binding, rebound to the current holder on each pass.
	 */
	public static class HeaderButtonClickListener implements View.OnClickListener {
		public EmptyCartViewHolder item;

		// returns null without an item, so the view is left without a click listener
		public HeaderButtonClickListener bindItem(EmptyCartViewHolder value) {
			this.item = value;
			return (value == null ? null : this);
		}

		@Override
		public void onClick(View view) {
			this.item.onShopNowClick(view);
		}
	}
}

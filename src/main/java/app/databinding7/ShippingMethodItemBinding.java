/*
 * Binds one selectable shipping-method row. A DeliveryFeesRow supplies the ShippingMethod whose
 * name and selection state fill the row, and the whole row forwards clicks back to the
 * DeliveryFeesRow. setShippingMethod stores the row, sets a dirty bit and requests a rebind.
 * executeBindings snapshots and clears the bits, reads the method once, picks the checked or
 * unchecked option icon and then writes the icon, name, fee text and click listener.
 */
package app.databinding7;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.BR;
import app.cart.DrawableIds;
import app.cart.row.DeliveryFeesRow;

import com.dallenia.ecommerce.order.data.models.ShippingMethod;

public class ShippingMethodItemBinding extends ImageTextBinding {

	public static final ViewDataBinding.IncludedLayouts includes = null;
	/**
	 * Null, because every view is found by its binding tag and none by id.
	 */
	public static final SparseIntArray viewsWithIds = null;
	@NonNull
	public final ConstraintLayout rootLayout;
	@NonNull
	public final AppCompatTextView nameText;

	public ShippingMethodItemBinding.ShippingMethodClickListener clickListener;

	/**
	 * Bit 1 marks a new row and bit 2 a full invalidation; -1 keeps a new binding pending until
	 * its first pass.
	 */
	public long dirtyFlags = -1;

	public ShippingMethodItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		// Four slots: the root at 0, the icon at 1, the name at 2 and the fee text at 3.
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
			setShippingMethod((DeliveryFeesRow) variable);
		} else {
			variableSet = false;
		}
		return variableSet;

	}

	public void setShippingMethod(DeliveryFeesRow viewModel) {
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
			// Copy and reset under the lock, so bits set during this pass survive for the next
			// one.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		Drawable drawableImageViewImageViewIconOptionImageViewIconOptionUncheckedContextGetDrawableMethod = null;
		DeliveryFeesRow viewModel = this.viewModel;
		ShippingMethod item = null;
		ShippingMethodItemBinding.ShippingMethodClickListener itemMOnClickMethod = null;
		boolean itemIsSelected = false;
		String itemName = null;
		if ((dirtyFlags & 3) != 0) {
			// Without a row the method stays null, no listener is created and the row loses its
			// click listener.
			if (viewModel != null) {
				item = viewModel.getShippingMethod();
				ShippingMethodItemBinding.ShippingMethodClickListener oldValue = this.clickListener;
				ShippingMethodItemBinding.ShippingMethodClickListener newValue = (oldValue == null ? (clickListener = new ShippingMethodItemBinding.ShippingMethodClickListener()) : oldValue);
				itemMOnClickMethod = newValue.bindItem(viewModel);
			}

			// A missing method leaves the name null and the selection false, which picks the
			// unchecked icon.
			if (item != null) {
				itemName = item.getName();
				itemIsSelected = item.isSelected();
			}
		}
		if ((dirtyFlags & 3) != 0) {
			// checked or unchecked option icon, depending on the selection state
			if (itemIsSelected) {
				// The drawable is loaded through the image view's context on every pass that has
				// dirty bits.
				drawableImageViewImageViewIconOptionImageViewIconOptionUncheckedContextGetDrawableMethod = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageView.getContext(), DrawableIds.icon_option);
			} else {
				drawableImageViewImageViewIconOptionImageViewIconOptionUncheckedContextGetDrawableMethod = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageView.getContext(), DrawableIds.icon_option_unchecked);
			}
		}
		if ((dirtyFlags & 3) != 0) {
			androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, drawableImageViewImageViewIconOptionImageViewIconOptionUncheckedContextGetDrawableMethod);
			// The listener goes on the root layout, so a tap anywhere on the row reaches
			// DeliveryFeesRow.onClick.
			this.rootLayout.setOnClickListener(itemMOnClickMethod);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemName);
			// The fee text is left to the DeliveryFeesRow helper, which receives the row even when
			// it is null.
			DeliveryFeesRow.bindFees(this.textView, viewModel);
		}
	}

	public ShippingMethodItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[3]);
		this.imageView.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.nameText = (AppCompatTextView) bindings[2];
		this.nameText.setTag(null);
		this.textView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	/**
	 * One instance per binding, created on the first pass that has a row and rebound on later
	 * ones.
	 */
	public static class ShippingMethodClickListener implements View.OnClickListener {
		public DeliveryFeesRow item;

		// returns null without an item, so the view is left without a click listener
		public ShippingMethodClickListener bindItem(DeliveryFeesRow value) {
			this.item = value;
			return (value == null ? null : this);
		}

		@Override
		public void onClick(View view) {
			this.item.onClick(view);
		}
	}
}

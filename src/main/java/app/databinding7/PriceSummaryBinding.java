/*
 * Binds a price summary block. Five value texts are written from a PriceSummaryRow, while the
 * separator, the labels and the taxes and convenience-fee values are only located, not bound.
 * setSummary stores the row, sets a dirty bit and requests a rebind. executeBindings snapshots and
 * clears the bits, reads the currency and price details once, builds the gross-total string and
 * then hands each value view to a static formatter on PriceSummaryRow.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.BR;
import com.velvovan.app.R;
import app.cart.row.PriceSummaryRow;

import com.dallenia.ecommerce.order.data.models.PriceDetails;

public class PriceSummaryBinding extends AbstractPriceSummaryBinding {

	public static final ViewDataBinding.IncludedLayouts includes = null;
	public static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.txt_lbl_gross_amount, 6);
		viewsWithIds.put(R.id.txt_lbl_discount, 7);
		viewsWithIds.put(R.id.txt_lbl_taxes, 8);
		viewsWithIds.put(R.id.txt_taxes, 9);
		viewsWithIds.put(R.id.txt_lbl_sub_total, 10);
		viewsWithIds.put(R.id.txt_lbl_delivery_fees, 11);
		viewsWithIds.put(R.id.txt_lbl_convenience_fees, 12);
		viewsWithIds.put(R.id.txt_convenience_fees, 13);
		viewsWithIds.put(R.id.sep, 14);
		// These ten views carry no binding tags and are found by id into slots 6 to 15; slots 1 to
		// 5 hold the tagged, bound values.
		viewsWithIds.put(R.id.txt_lbl_total, 15);
	}

	@NonNull
	public final LinearLayoutCompat rootLayout;

	/**
	 * Bit 1 marks a new summary and bit 2 a full invalidation; -1 keeps a new binding pending
	 * until its first pass.
	 */
	public long dirtyFlags = -1;

	public PriceSummaryBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		// Sixteen slots: the root at 0, the five tagged values at 1 to 5 and the id-matched views
		// at 6 to 15.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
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
			setSummary((PriceSummaryRow) variable);
		} else {
			variableSet = false;
		}
		return variableSet;

	}

	public void setSummary(PriceSummaryRow viewModel) {
		this.summary = viewModel;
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
		PriceDetails itemPriceDetails = null;
		String itemPriceDetailsGrossTotalMGetGrossTotalMethod = null;
		PriceSummaryRow viewModel = this.summary;
		String viewModelCurrency = null;
		String stringBuilderAppendItemPriceDetailsGetGrossTotalStringBuilderAppendToStringMethod = null;
		StringBuilder stringBuilderAppendItemCurrencyStringBuilderAppendToStringMethodStringBuilderAppendMethod = null;
		if ((dirtyFlags & 3) != 0) {
			// The currency and price details stay null when no row is assigned.
			if (viewModel != null) {
				viewModelCurrency = viewModel.getCurrency();
				itemPriceDetails = viewModel.getPriceDetails();
			}
			// "<currency> <gross total>"
			stringBuilderAppendItemCurrencyStringBuilderAppendToStringMethodStringBuilderAppendMethod = new StringBuilder().append(viewModelCurrency);
			stringBuilderAppendItemCurrencyStringBuilderAppendToStringMethodStringBuilderAppendMethod.append(" ");
			if (itemPriceDetails != null) {
				itemPriceDetailsGrossTotalMGetGrossTotalMethod = itemPriceDetails.getGrossTotal();
			}
			stringBuilderAppendItemCurrencyStringBuilderAppendToStringMethodStringBuilderAppendMethod.append(itemPriceDetailsGrossTotalMGetGrossTotalMethod);
			// For currency USD and a gross total of 120.00 this gives USD 120.00, with the two
			// parts joined by one space.
			stringBuilderAppendItemPriceDetailsGetGrossTotalStringBuilderAppendToStringMethod = stringBuilderAppendItemCurrencyStringBuilderAppendToStringMethodStringBuilderAppendMethod.toString();

		}
		if ((dirtyFlags & 3) != 0) {
			// Each value view goes to its own helper: subTotalText to setShippingTotal,
			// deliveryFeesText to setPriceDiscount, grossAmountText to setSubtotal and totalText
			// to setTotal.
			PriceSummaryRow.setShippingTotal(this.subTotalText, viewModel);
			PriceSummaryRow.setPriceDiscount(this.deliveryFeesText, viewModel);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.grossTotalText, stringBuilderAppendItemPriceDetailsGetGrossTotalStringBuilderAppendToStringMethod);
			// Runs after the plain setText on the same view, so any text this helper writes
			// replaces the concatenated string.
			PriceSummaryRow.setGrossTotal(this.grossTotalText, viewModel);
			PriceSummaryRow.setTotal(this.totalText, viewModel);
			PriceSummaryRow.setSubtotal(this.grossAmountText, viewModel);
		}
	}

	public PriceSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Only the five tagged views in slots 1 to 5 have their tags cleared below; slot order
		// follows the layout, not the field order, so grossTotalText is slot 1 and subTotalText is
		// slot 4.
		super(bindingComponent, root, 0, (View) bindings[14], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[9]);
		this.rootLayout = (LinearLayoutCompat) bindings[0];
		this.rootLayout.setTag(null);
		this.subTotalText.setTag(null);
		this.deliveryFeesText.setTag(null);
		this.grossTotalText.setTag(null);
		this.totalText.setTag(null);
		this.grossAmountText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
}

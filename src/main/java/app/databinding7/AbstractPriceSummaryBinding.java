/*
 * Keeps references to every view of a price summary layout, a separator plus fourteen text views
 * split into labels and values, along with the row item whose prices they show. A concrete binding
 * passes in the views it located and assigns summary before its binding pass reads the prices.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.cart.row.PriceSummaryRow;

public abstract class AbstractPriceSummaryBinding extends ViewDataBinding {

	/**
	 * Typed as a plain View, so only view-level calls apply to it, unlike the text fields below.
	 */
	@NonNull
	public final View separator;
	@NonNull
	public final AppCompatTextView convenienceFeesText;
	@NonNull
	public final AppCompatTextView subTotalText;
	@NonNull
	public final AppCompatTextView deliveryFeesText;
	@NonNull
	public final AppCompatTextView grossTotalText;
	@NonNull
	public final AppCompatTextView convenienceFeesLabel;
	@NonNull
	public final AppCompatTextView deliveryFeesLabel;
	@NonNull
	public final AppCompatTextView discountLabel;
	@NonNull
	public final AppCompatTextView totalText;
	@NonNull
	public final AppCompatTextView grossAmountLabel;
	@NonNull
	public final AppCompatTextView subTotalLabel;
	@NonNull
	public final AppCompatTextView taxesLabel;
	@NonNull
	public final AppCompatTextView totalLabel;
	@NonNull
	public final AppCompatTextView grossAmountText;
	@NonNull
	public final AppCompatTextView taxesText;
	/**
	 * Null until a row item is assigned; the concrete binding reads it on each binding pass.
	 */
	public PriceSummaryRow summary;

	/**
	 * Each view lands in the field of the same name, so callers must pass the views in exactly
	 * this positional order; two text views swapped by mistake would still compile.
	 */
	public AbstractPriceSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, View separator, AppCompatTextView convenienceFeesText, AppCompatTextView subTotalText, AppCompatTextView deliveryFeesText, AppCompatTextView grossTotalText, AppCompatTextView convenienceFeesLabel, AppCompatTextView deliveryFeesLabel, AppCompatTextView discountLabel, AppCompatTextView totalText, AppCompatTextView grossAmountLabel, AppCompatTextView subTotalLabel, AppCompatTextView taxesLabel, AppCompatTextView totalLabel, AppCompatTextView grossAmountText, AppCompatTextView taxesText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.separator = separator;
		this.convenienceFeesText = convenienceFeesText;
		this.subTotalText = subTotalText;
		this.deliveryFeesText = deliveryFeesText;
		this.grossTotalText = grossTotalText;
		this.convenienceFeesLabel = convenienceFeesLabel;
		this.deliveryFeesLabel = deliveryFeesLabel;
		this.discountLabel = discountLabel;
		this.totalText = totalText;
		this.grossAmountLabel = grossAmountLabel;
		this.subTotalLabel = subTotalLabel;
		this.taxesLabel = taxesLabel;
		this.totalLabel = totalLabel;
		this.grossAmountText = grossAmountText;
		this.taxesText = taxesText;
	}
}

/*
 * Holds the views of a shipping-address row for data binding: nine view references, fixed at
 * construction, plus the address item the row shows. A concrete binding supplies the views it
 * found in the inflated layout and sets address before its binding pass reads it.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import address.list.ShippingAddressItem;

public abstract class AbstractAddressBinding extends ViewDataBinding {

	@NonNull
	public final AppCompatImageView iconImage;
	@NonNull
	public final AppCompatTextView labelText;
	@NonNull
	public final AppCompatRadioButton selectRadio;
	@NonNull
	public final AppCompatTextView addressLabel;
	@NonNull
	public final AppCompatTextView changeText;
	@NonNull
	public final AppCompatTextView defaultText;
	@NonNull
	public final AppCompatTextView deleteText;
	@NonNull
	public final AppCompatTextView fullNameText;
	@NonNull
	public final AppCompatTextView mobileText;
	/**
	 * Not final, so it can be replaced each time a new address item is assigned to the row; it
	 * stays null until the first one.
	 */
	public ShippingAddressItem address;

	/**
	 * Only stores the given views; the layout lookup that produced them happens in the caller.
	 */
	public AbstractAddressBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView iconImage, AppCompatTextView labelText, AppCompatRadioButton selectRadio, AppCompatTextView addressLabel, AppCompatTextView changeText, AppCompatTextView defaultText, AppCompatTextView deleteText, AppCompatTextView fullNameText, AppCompatTextView mobileText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.iconImage = iconImage;
		this.labelText = labelText;
		this.selectRadio = selectRadio;
		this.addressLabel = addressLabel;
		this.changeText = changeText;
		this.defaultText = defaultText;
		this.deleteText = deleteText;
		this.fullNameText = fullNameText;
		this.mobileText = mobileText;
	}
}

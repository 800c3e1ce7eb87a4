/*
 * Holds the header text view of a list header layout, together with the row item assigned to it,
 * for a concrete data binding to fill in.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.cart.row.EmptyOrderHistoryRow;

public abstract class AbstractHeaderBinding extends ViewDataBinding {

	@NonNull
	public final AppCompatTextView headerText;
	public EmptyOrderHistoryRow headerItem;

	public AbstractHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView headerText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.headerText = headerText;
	}
}

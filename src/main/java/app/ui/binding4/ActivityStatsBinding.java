/*
 * Base binding for a stats row layout. It holds a card, a row container, three text labels and two
 * icons, plus a StatsViewModel slot. The constructor passes the binding component, root view and
 * observed-field count up to ViewDataBinding, then stores each view reference it is handed. There
 * is no binding logic here.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityStatsBinding  extends ViewDataBinding {

	/**
	 * Public, not final and never assigned in this class, so whatever sets it decides what the row
	 * shows.
	 */
	public app.community.rows.StatsViewModel viewModel;
	@NonNull public final androidx.appcompat.widget.LinearLayoutCompat row;
	@NonNull public final androidx.appcompat.widget.AppCompatTextView label1;
	@NonNull public final androidx.appcompat.widget.AppCompatTextView label2;
	@NonNull public final androidx.appcompat.widget.AppCompatTextView label3;
	@NonNull public final com.google.android.material.card.MaterialCardView card;
	@NonNull public final androidx.appcompat.widget.AppCompatImageView icon1;
	@NonNull public final androidx.appcompat.widget.AppCompatImageView icon2;

	/**
	 * The arguments come in the order card, icons, row, labels, which is not the field order, and
	 * the two icons and three labels share types; a swapped argument still compiles.
	 */
	public ActivityStatsBinding(Object _bindingComponent, View _root, int _localFieldCount
	, com.google.android.material.card.MaterialCardView card, androidx.appcompat.widget.AppCompatImageView icon1, androidx.appcompat.widget.AppCompatImageView icon2, androidx.appcompat.widget.LinearLayoutCompat row, androidx.appcompat.widget.AppCompatTextView label1, androidx.appcompat.widget.AppCompatTextView label2, androidx.appcompat.widget.AppCompatTextView label3
	) {
    super(_bindingComponent, _root, _localFieldCount);
			this.card = card;
			this.icon1 = icon1;
			this.icon2 = icon2;
			this.row = row;
			this.label1 = label1;
			this.label2 = label2;
			this.label3 = label3;
	}
}

/*
 * Base binding for a layout of three icons inside a card with a container, footer and divider,
 * tied to an ActivitySearchResultModel. The constructor forwards the shared arguments to
 * ViewDataBinding and keeps each view. The abstract setViewModel makes every concrete binding
 * accept the model through this base type.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PhotoGridBinding  extends ViewDataBinding {

	/**
	 * This public field sits alongside the abstract setter, and writing it directly does not go
	 * through setViewModel.
	 */
	public app.community.rows.ActivitySearchResultModel viewModel;
	@NonNull public final android.widget.LinearLayout container;
	@NonNull public final com.google.android.material.card.MaterialCardView card;
	@NonNull public final android.view.View divider;
	@NonNull public final android.widget.LinearLayout footer;
	@NonNull public final androidx.appcompat.widget.AppCompatImageView icon1;
	@NonNull public final androidx.appcompat.widget.AppCompatImageView icon2;
	@NonNull public final androidx.appcompat.widget.AppCompatImageView icon3;

	/**
	 * The three icons come first and share a type, as do container and footer, so argument order
	 * alone keeps them apart.
	 */
	public PhotoGridBinding(Object _bindingComponent, View _root, int _localFieldCount
	, androidx.appcompat.widget.AppCompatImageView icon1, androidx.appcompat.widget.AppCompatImageView icon2, androidx.appcompat.widget.AppCompatImageView icon3, android.widget.LinearLayout container, com.google.android.material.card.MaterialCardView card, android.widget.LinearLayout footer, android.view.View divider
	) {
    super(_bindingComponent, _root, _localFieldCount);
			this.icon1 = icon1;
			this.icon2 = icon2;
			this.icon3 = icon3;
			this.container = container;
			this.card = card;
			this.footer = footer;
			this.divider = divider;
	}
	public abstract void setViewModel(app.community.rows.ActivitySearchResultModel viewModel);
}

/*
 * Footer binding base whose constructor forwards the shared arguments to ViewDataBinding and keeps
 * three views. The abstract setViewModel forces each concrete footer binding to accept a
 * CommunityReplyRow, so callers can swap the row model through this base type alone.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the footer views and their CommunityReplyRow. The label, container and icon are bound by the
 * subclass through setViewModel.
 */
public abstract class ItemFooterBinding  extends ViewDataBinding {

	/**
	 * Public and writable; assigning it directly does not call setViewModel.
	 */
	public app.community.rows.CommunityReplyRow viewModel;
	@NonNull public final androidx.appcompat.widget.AppCompatTextView label;
	@NonNull public final androidx.constraintlayout.widget.ConstraintLayout container;
	@NonNull public final androidx.appcompat.widget.AppCompatImageView icon;

	public ItemFooterBinding(Object _bindingComponent, View _root, int _localFieldCount
	, androidx.appcompat.widget.AppCompatTextView label, androidx.constraintlayout.widget.ConstraintLayout container, androidx.appcompat.widget.AppCompatImageView icon
	) {
    super(_bindingComponent, _root, _localFieldCount);
			this.label = label;
			this.container = container;
			this.icon = icon;
	}
	public abstract void setViewModel(app.community.rows.CommunityReplyRow viewModel);
}

/*
 * Base binding for a header with an icon and a label, carrying a ViewModelCore slot. The
 * constructor forwards the shared arguments to ViewDataBinding and stores both views.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHeaderBinding2  extends ViewDataBinding {

	public app.community.rows.ViewModelCore viewModel;
	@NonNull public final androidx.appcompat.widget.AppCompatImageView icon;
	@NonNull public final androidx.appcompat.widget.AppCompatTextView label;

	public ItemHeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount
	, androidx.appcompat.widget.AppCompatImageView icon, androidx.appcompat.widget.AppCompatTextView label
	) {
    super(_bindingComponent, _root, _localFieldCount);
			this.icon = icon;
			this.label = label;
	}
}

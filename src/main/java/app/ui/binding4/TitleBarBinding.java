/*
 * Base binding for a title bar: a title text view, a divider view and a TitleViewModel slot. Both
 * views are stored after the shared constructor arguments go to ViewDataBinding.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBarBinding  extends ViewDataBinding {

	public app.community.rows.TitleViewModel viewModel;
	@NonNull public final androidx.appcompat.widget.AppCompatTextView titleText;
	@NonNull public final android.view.View divider;

	public TitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount
	, androidx.appcompat.widget.AppCompatTextView titleText, android.view.View divider
	) {
    super(_bindingComponent, _root, _localFieldCount);
			this.titleText = titleText;
			this.divider = divider;
	}
}

/*
 * Base binding for an item card with a title and an image on each side, plus an ItemViewModel
 * slot. The constructor passes the shared arguments to ViewDataBinding and stores the three views.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCardBinding  extends ViewDataBinding {

	public app.community.rows.ItemViewModel viewModel;
	@NonNull public final androidx.appcompat.widget.AppCompatTextView titleText;
	@NonNull public final androidx.appcompat.widget.AppCompatImageView imageLeft;
	@NonNull public final androidx.appcompat.widget.AppCompatImageView imageRight;

	/**
	 * imageLeft and imageRight share a type, so only the argument order decides which side each
	 * lands on.
	 */
	public ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount
	, androidx.appcompat.widget.AppCompatImageView imageLeft, androidx.appcompat.widget.AppCompatImageView imageRight, androidx.appcompat.widget.AppCompatTextView titleText
	) {
    super(_bindingComponent, _root, _localFieldCount);
			this.imageLeft = imageLeft;
			this.imageRight = imageRight;
			this.titleText = titleText;
	}
}

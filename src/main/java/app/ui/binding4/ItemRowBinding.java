/*
 * Base binding for a row with an icon and two emoji-capable text views, primary and secondary,
 * plus a RowViewModel slot. Construction only forwards the shared arguments to ViewDataBinding and
 * stores the three views.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRowBinding extends ViewDataBinding {

	public app.community.rows.RowViewModel viewModel;
	@NonNull public final androidx.appcompat.widget.AppCompatImageView icon;
	@NonNull public final androidx.emoji.widget.EmojiAppCompatTextView primaryText;
	@NonNull public final androidx.emoji.widget.EmojiAppCompatTextView secondaryText;

	/**
	 * primaryText and secondaryText share a type, so swapping their arguments would still compile.
	 */
	public ItemRowBinding(Object _bindingComponent, View _root, int _localFieldCount
	, androidx.appcompat.widget.AppCompatImageView icon, androidx.emoji.widget.EmojiAppCompatTextView primaryText, androidx.emoji.widget.EmojiAppCompatTextView secondaryText
	) {
    super(_bindingComponent, _root, _localFieldCount);
			this.icon = icon;
			this.primaryText = primaryText;
			this.secondaryText = secondaryText;
	}
}

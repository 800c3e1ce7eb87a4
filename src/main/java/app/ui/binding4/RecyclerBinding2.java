/*
 * Base binding for a list layout: a custom RecyclerView and a text view for the empty case, tied
 * to a RecyclerViewModel. The constructor forwards the shared arguments to ViewDataBinding and
 * stores both views.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerBinding2  extends ViewDataBinding {

	public app.community.rows.RecyclerViewModel viewModel;
	@NonNull public final com.dallenia.recycler.view.customviews.CustomRecyclerview recycler;
	@NonNull public final androidx.appcompat.widget.AppCompatTextView emptyText;

	public RecyclerBinding2(Object _bindingComponent, View _root, int _localFieldCount
	, com.dallenia.recycler.view.customviews.CustomRecyclerview recycler, androidx.appcompat.widget.AppCompatTextView emptyText
	) {
    super(_bindingComponent, _root, _localFieldCount);
			this.recycler = recycler;
			this.emptyText = emptyText;
	}
}

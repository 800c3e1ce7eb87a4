/*
 * Base binding for an empty-state layout that exposes one TextView for its message. The view is
 * stored after ViewDataBinding receives the shared constructor arguments.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EmptyStateBinding2  extends ViewDataBinding {

	@NonNull public final android.widget.TextView messageText;

	public EmptyStateBinding2(Object _bindingComponent, View _root, int _localFieldCount
	, android.widget.TextView messageText
	) {
    super(_bindingComponent, _root, _localFieldCount);
			this.messageText = messageText;
	}
}

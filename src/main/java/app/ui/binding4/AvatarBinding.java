/*
 * Base binding for a layout whose only exposed view is a ShapeableImageView avatar. The
 * constructor forwards the shared arguments to ViewDataBinding and keeps that view.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AvatarBinding  extends ViewDataBinding {

	@NonNull public final com.google.android.material.imageview.ShapeableImageView avatar;

	public AvatarBinding(Object _bindingComponent, View _root, int _localFieldCount
	, com.google.android.material.imageview.ShapeableImageView avatar
	) {
    super(_bindingComponent, _root, _localFieldCount);
			this.avatar = avatar;
	}
}

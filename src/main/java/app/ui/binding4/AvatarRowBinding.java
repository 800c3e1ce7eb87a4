/*
 * Abstract data binding for a layout that exposes a single image view and holds the PhotoGridModel
 * being shown; the rebinding logic lives in a subclass.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.community.rows.PhotoGridModel;

public abstract class AvatarRowBinding extends ViewDataBinding {

    @NonNull
    public final ImageView image;

    /**
     * The constructor leaves this unset, so it is null until assigned.
     */
    public PhotoGridModel item;
    public AvatarRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView image
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }
}

/*
 * Declares the base for a binding with two image views and an AttachPhotoModel item. Subclasses
 * supply setItem and the binding work, and the constructor stores the two views once the base
 * class is set up.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ImagePairBinding extends ViewDataBinding {
    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @Nullable
    public app.community.rows.AttachPhotoModel item;

    protected ImagePairBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView firstImage
            , ImageView secondImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    public abstract void setItem(@Nullable app.community.rows.AttachPhotoModel item);
}

/*
 * Abstract binding that exposes one view, the banner image. A subclass implements the binding
 * logic.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class BannerBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView bannerImage;

    public BannerBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView bannerImage) {
        super(bindingComponent, root, localFieldCount);
        this.bannerImage = bannerImage;
    }
}

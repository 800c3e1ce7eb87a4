package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Banner holding one image and no binding variables.
 */
public abstract class BannerBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView bannerImage;

    public BannerBinding(Object obj, View view, int i2, AppCompatImageView appCompatImageView) {
        super(obj, view, i2);
        this.bannerImage = appCompatImageView;
    }
}

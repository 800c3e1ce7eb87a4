/*
 * Abstract binding that keeps one image view and a public OurPromiseViewHolder slot; its
 * constructor only stores the view and hands the rest to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.reviews.OurPromiseViewHolder;

public abstract class ImageBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView imageView;
    public OurPromiseViewHolder viewModel;

    public ImageBinding(final Object bindingComponent, final View root, final int localFieldCount,
                        final AppCompatImageView image) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = image;
    }
}

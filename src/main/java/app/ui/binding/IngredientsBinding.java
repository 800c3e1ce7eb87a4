/*
 * Binding for the ingredients layout: it keeps an image view and a container, and its static
 * inflate path builds the concrete subclass from R.layout.layout_ingredients. Callers pass an
 * IngredientsViewHolder through setViewModel, which a subclass implements.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvovan.app.R;
import app.reviews.IngredientsViewHolder;

public abstract class IngredientsBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final LinearLayoutCompat container;
    public IngredientsViewHolder viewModel;

    public IngredientsBinding(final Object bindingComponent, final View root, final int localFieldCount,
                              final AppCompatImageView image, final LinearLayoutCompat container) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = image;
        this.container = container;
    }

    @NonNull
    public static IngredientsBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflateWithObject(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IngredientsBinding inflateWithObject(@NonNull final LayoutInflater inflater, final Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // hierarchy; the cast fails if the layout maps to another binding class.
        return (IngredientsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_ingredients, null, false, component);
    }

    public abstract void setViewModel(final IngredientsViewHolder viewModel);
}

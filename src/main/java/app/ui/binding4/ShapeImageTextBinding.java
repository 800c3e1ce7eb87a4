/*
 * Abstract binding base that keeps a ShapeableImageView, an AppCompatImageView and an emoji text
 * view passed in by a subclass, with a public PostStateModel slot, and requires subclasses to
 * accept a view model through setViewModel.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ShapeImageTextBinding extends ViewDataBinding  {

    public app.community.rows.PostStateModel viewModel;
    // views
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView shapeImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView;
    @NonNull
    public final androidx.emoji.widget.EmojiAppCompatTextView captionText;

    public ShapeImageTextBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.imageview.ShapeableImageView shapeImage
        , androidx.appcompat.widget.AppCompatImageView imageView
        , androidx.emoji.widget.EmojiAppCompatTextView captionText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.shapeImage = shapeImage;
        this.imageView = imageView;
        this.captionText = captionText;
    }

    /**
     * Subclasses decide how the model is stored and when views are rebound.
     */
    public abstract void setViewModel(app.community.rows.PostStateModel var);
}

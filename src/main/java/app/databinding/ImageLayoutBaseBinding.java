/*
 * Abstract binding base holding an icon image and its constraint-layout root as final fields, with
 * an ImageViewModel in viewModel for a subclass to bind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.tracker.cards.ImageViewModel;

public abstract class ImageLayoutBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final ConstraintLayout rootLayout;


    /**
     * Starts null; nothing in this class assigns it.
     */
    public ImageViewModel viewModel;


    public ImageLayoutBaseBinding(Object localFieldCount, View root, int bindable, AppCompatImageView iconImage, ConstraintLayout rootLayout) {
        super(localFieldCount, root, bindable);
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
    }

}

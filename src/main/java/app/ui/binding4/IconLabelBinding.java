/*
 * Abstract binding base that keeps two image views and a text view passed in by a subclass, plus a
 * public TrendingModel slot; the constructor forwards the observable slot count to
 * ViewDataBinding.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconLabelBinding extends ViewDataBinding  {

    /**
     * Plain field; nothing here reads it or triggers a rebind when it is set.
     */
    public app.community.rows.TrendingModel viewModel;
    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView firstImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView secondImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView labelText;

    public IconLabelBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatImageView firstImage
        , androidx.appcompat.widget.AppCompatImageView secondImage
        , androidx.appcompat.widget.AppCompatTextView labelText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.labelText = labelText;
    }
}

/*
 * Keeps references to an image view and three text views of one layout so that a subclass can fill
 * them in. The constructor hands the binding component, root view and observable-slot count to
 * ViewDataBinding, then stores each child view in a final field.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.community.rows.ToolGridElementModel;

public abstract class CounterBinding extends ViewDataBinding {
    /**
     * This is a plain field with no setter in this class, so assigning it requests no rebind.
     */
    public ToolGridElementModel counterState;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final AppCompatTextView firstLabel;
    @NonNull
    public final AppCompatTextView secondLabel;
    @NonNull
    public final AppCompatTextView thirdLabel;

    public CounterBinding(
            Object object,
            View view,
            int localFieldCount,
            AppCompatImageView iconImage,
            AppCompatTextView firstLabel,
            AppCompatTextView secondLabel,
            AppCompatTextView thirdLabel
    ) {
        super(object, view, localFieldCount);
        this.iconImage = iconImage;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }
}

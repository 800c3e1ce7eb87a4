/*
 * Holds a left and a right image view. The constructor stores each one in a final field and passes
 * the first three arguments on to ViewDataBinding.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class DualImageBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView imageRight;

    @NonNull
    public final AppCompatImageView imageLeft;

    public DualImageBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView imageLeft, AppCompatImageView imageRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
    }
}

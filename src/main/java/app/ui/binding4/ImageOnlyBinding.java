/*
 * Holds the single ImageView of an icon layout, set once in the constructor; it has no model field
 * and binds no data itself.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageOnlyBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageIcon;

    public ImageOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageView imageIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageIcon = imageIcon;
    }

}

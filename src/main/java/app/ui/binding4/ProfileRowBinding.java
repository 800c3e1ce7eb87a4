/*
 * Abstract data binding for a row with an icon image and a text view, holding the
 * TitleWithDeleteItem it shows; a subclass performs the binding.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.community.rows.TitleWithDeleteItem;

public abstract class ProfileRowBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView valuesText;

    /**
     * The constructor does not set this, so it is null until assigned.
     */
    public TitleWithDeleteItem item;
    public ProfileRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView iconImage, androidx.appcompat.widget.AppCompatTextView valuesText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.valuesText = valuesText;
    }
}

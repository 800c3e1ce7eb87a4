/*
 * Abstract binding holder for a card made of a MaterialButton, a MaterialCardView, a
 * ShapeableImageView and a title AppCompatTextView. The constructor hands the binding component,
 * root view and observed-field count to ViewDataBinding, then stores each view in a final field in
 * the same order the fields are declared.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.tracker.cards.RelatedProductViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ButtonCardBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final ShapeableImageView imageView;

    /**
     * The constructor never assigns this field, so it is null until set. Unlike the view fields it
     * is public and non-final, so any code holding the binding can replace it.
     */
    public RelatedProductViewModel mViewModel;

    @NonNull
    public final AppCompatTextView titleText;

    public ButtonCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialButton actionButton
            , MaterialCardView cardView
            , ShapeableImageView imageView
            , AppCompatTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleText = titleText;
    }

}

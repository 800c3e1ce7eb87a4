/*
 * Abstract binding holder for a card showing an icon, a title and a subtitle inside a
 * MaterialCardView. The constructor forwards the binding component, root view and observed-field
 * count to ViewDataBinding and keeps each view in a final field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.tracker.cards.ShareExperienceRow;

import com.google.android.material.card.MaterialCardView;

public abstract class CardTextBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final MaterialCardView cardView;

    public ShareExperienceRow mViewModel;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Title and subtitle are both AppCompatTextView, so a call that swaps those two arguments
     * still compiles and silently exchanges the fields. mViewModel is not set here and stays null.
     */
    public CardTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView iconImage
            , MaterialCardView cardView
            , AppCompatTextView titleText
            , AppCompatTextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}

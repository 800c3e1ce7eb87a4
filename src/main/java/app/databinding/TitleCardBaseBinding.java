/*
 * Holds the fixed views of a titled card: an action button, an image, title and subtitle texts and
 * a CustomTitleTextView. It also holds a replaceable BabyCardModel reference. The class does no
 * binding itself, leaving executeBindings and the other ViewDataBinding members to a concrete
 * subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.dallenia.tapassets.CustomTitleTextView;

import app.tracker.cards.BabyCardModel;

public abstract class TitleCardBaseBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final CustomTitleTextView titleView;

    /**
     * Nullable and non-final, so a setter may clear or swap the model while the views stay fixed.
     */
    @Nullable
    public BabyCardModel viewModel;

    /**
     * bindings is the observable-slot count handed to ViewDataBinding, not an array of views.
     */
    public TitleCardBaseBinding(Object component, View root, int bindings, MaterialButton actionButton,
                                   MaterialCardView cardView, AppCompatImageView imageView,
                                   AppCompatTextView titleText, AppCompatTextView subtitleText, CustomTitleTextView titleView) {
        super(component, root, bindings);
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.titleView = titleView;
    }
}

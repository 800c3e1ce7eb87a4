/*
 * Holds the fixed view references and a replaceable TelbeDexViewModel reference for a button card.
 * The class does no binding itself, so a concrete subclass must supply executeBindings and the
 * other abstract members of ViewDataBinding.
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

import app.tracker.cards.TelbeDexViewModel;

/**
 * View fields for a card bound to a TelbeDexViewModel, which may be null. contentLayout is held
 * as a ButtonBarBinding rather than as a view.
 */
public abstract class ButtonCardBaseBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final ButtonBarBinding contentLayout;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Left non-final so a setter can swap or clear the model after construction, while the views
     * stay fixed.
     */
    @Nullable
    public TelbeDexViewModel viewModel;

    /**
     * bindings is the number of observable-field slots handed to ViewDataBinding, not an array;
     * each view argument is stored once in a final field.
     */
    public ButtonCardBaseBinding(Object component, View root, int bindings, MaterialButton actionButton, ButtonBarBinding contentLayout,
                                    AppCompatImageView imageView, MaterialCardView cardView, AppCompatTextView titleText,
                                    AppCompatTextView subtitleText) {
        super(component, root, bindings);
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}

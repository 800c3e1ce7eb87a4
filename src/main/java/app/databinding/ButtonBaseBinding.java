/*
 * Abstract binding base for a layout with a close image button, a guideline and a material button.
 * A subclass fills the three final view fields from the mapped view array and keeps the
 * RelatedProductViewAllViewModel in viewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.tracker.cards.RelatedProductViewAllViewModel;

public abstract class ButtonBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageButton closeButton;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final MaterialButton actionButton;


    public RelatedProductViewAllViewModel viewModel;


    /**
     * The first three arguments go to ViewDataBinding, which takes them as binding component, root
     * view and count of observed local fields.
     */
    public ButtonBaseBinding(Object localFieldCount, View root, int bindable, AppCompatImageButton closeButton, Guideline guideline, MaterialButton actionButton) {
        super(localFieldCount, root, bindable);
        this.closeButton = closeButton;
        this.guideline = guideline;
        this.actionButton = actionButton;
    }

}

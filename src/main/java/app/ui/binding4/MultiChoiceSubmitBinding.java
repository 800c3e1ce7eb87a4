package app.ui.binding4;

import android.view.View;
import android.widget.ProgressBar;

import com.google.android.material.button.MaterialButton;

/**
 * The submit button at the foot of a poll card (RatingCardBinding's actionBlock, ProfileCardBinding's extras), where
 * the other poll cards hold their ProgressButtonBinding: the binding of row_multi_choice_submit.
 */
public abstract class MultiChoiceSubmitBinding extends ProgressButtonBinding {
    public MultiChoiceSubmitBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton button, ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount, button, progressBar);
    }
}

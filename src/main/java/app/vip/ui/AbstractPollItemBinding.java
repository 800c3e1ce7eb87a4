/*
 * Holds the views of one poll card and the PollItem that is rendered into them. The views are an
 * action button, an image, a progress bar with its text, responses and count texts, and a title.
 * PollItemBinding.setViewModel writes pollViewModel and its executeBindings reads it, so this
 * field links the data to the views.
 */
package app.vip.ui;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.interactions.PollItem;

import com.google.android.material.button.MaterialButton;

public abstract class AbstractPollItemBinding extends ViewDataBinding {
    /**
     * Assigning this directly, instead of through PollItemBinding.setViewModel, sets no dirty bit
     * and requests no rebind.
     */
    public PollItem pollViewModel;

    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView pollImage;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatTextView progressText;
    @NonNull
    public final AppCompatTextView responsesText;
    @NonNull
    public final AppCompatTextView countView;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * localFieldCount is handed to ViewDataBinding as its count of observed local fields; the shown subclass
     * passes 0.
     */
    public AbstractPollItemBinding(Object bindingObject, View root, int localFieldCount, MaterialButton actionButton,
                                   ConstraintLayout rootLayout, AppCompatImageView pollImage,
                                   ProgressBar progressBar, AppCompatTextView progressText,
                                   AppCompatTextView responsesText, AppCompatTextView countView,
                                   AppCompatTextView titleText) {
        super(bindingObject, root, localFieldCount);
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.pollImage = pollImage;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.responsesText = responsesText;
        this.countView = countView;
        this.titleText = titleText;
    }
}

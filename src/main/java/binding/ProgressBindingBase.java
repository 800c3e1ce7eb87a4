/*
 * Holds the progress card's progress bar, title and reward title views and the current
 * ProfileProgressWidgetItem. The views are bound once at construction, while viewModel is swapped
 * by setViewModel before each rebind and read in executeBindings.
 */
package binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import app.profile.rewards.ProfileProgressWidgetItem;

public abstract class ProgressBindingBase extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final EmojiAppCompatTextView title;
    @NonNull
    public final EmojiAppCompatTextView rewardTitle;

    public ProfileProgressWidgetItem viewModel;

    public ProgressBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                        ProgressBar progressBar,
                        EmojiAppCompatTextView title,
                        EmojiAppCompatTextView rewardTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.title = title;
        this.rewardTitle = rewardTitle;
    }
}

/*
 * Holds the meter card's progress bar, icon, recycler view, title and subtitle, plus the current
 * ProfileProgressItem. The views are set once by the constructor from the slots mapped in
 * MeterBinding. viewModel is replaced by setViewModel and read in executeBindings, which also
 * registers its observable fields.
 */
package binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.dallenia.recycler.view.customviews.CustomRecyclerview;

import app.profile.rewards.ProfileProgressItem;

public abstract class MeterBindingBase extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final CustomRecyclerview recyclerView;
    @NonNull
    public final EmojiAppCompatTextView title;
    @NonNull
    public final EmojiAppCompatTextView subtitle;

    public ProfileProgressItem viewModel;

    public MeterBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                        ProgressBar progressBar,
                        AppCompatImageView icon,
                        CustomRecyclerview recyclerView,
                        EmojiAppCompatTextView title,
                        EmojiAppCompatTextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.icon = icon;
        this.recyclerView = recyclerView;
        this.title = title;
        this.subtitle = subtitle;
    }
}

/*
 * Abstract data binding for a reward row. It holds final references to the row's button, icons,
 * sections and emoji-capable text views, which a subclass passes in once through the constructor.
 * It also holds a nullable ProfileRewardItemModel that changes through the abstract setViewModel.
 * The views never change after construction; only the model is meant to be swapped.
 */
package binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;
import app.profile.rewards.ProfileRewardItemModel;
import com.google.android.material.button.MaterialButton;

public abstract class RewardsBindingBase extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnReward;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatImageView icon2;

    @NonNull
    public final AppCompatImageView imageReward;

    @NonNull
    public final LinearLayoutCompat layoutProgress;

    @NonNull
    public final LinearLayoutCompat rewardSection;

    @NonNull
    public final LinearLayoutCompat submitSection;

    @NonNull
    public final View sep;

    @NonNull
    public final EmojiAppCompatTextView subtitle;

    @NonNull
    public final EmojiAppCompatTextView title;

    @NonNull
    public final EmojiAppCompatTextView titleProgress;

    @NonNull
    public final EmojiAppCompatTextView txtCompleteTitle;

    @NonNull
    public final EmojiAppCompatTextView txtCompleted;

    @NonNull
    public final EmojiAppCompatTextView txtProgressTitle;

    /**
     * Null until a subclass's setViewModel stores a model; it is public and non-final so that
     * setter can write it.
     */
    @Nullable
    public ProfileRewardItemModel viewModel;

    /**
     * The subclass must supply the views in exactly this parameter order, since several share a
     * type and a swap would not be caught by the compiler.
     */
    protected RewardsBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialButton btnReward
            , AppCompatImageView icon
            , AppCompatImageView icon2
            , AppCompatImageView imageReward
            , LinearLayoutCompat layoutProgress
            , LinearLayoutCompat rewardSection
            , LinearLayoutCompat submitSection
            , View sep
            , EmojiAppCompatTextView subtitle
            , EmojiAppCompatTextView title
            , EmojiAppCompatTextView titleProgress
            , EmojiAppCompatTextView txtCompleteTitle
            , EmojiAppCompatTextView txtCompleted
            , EmojiAppCompatTextView txtProgressTitle) {
        // _localFieldCount sizes ViewDataBinding's table of observed fields for the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnReward = btnReward;
        this.icon = icon;
        this.icon2 = icon2;
        this.imageReward = imageReward;
        this.layoutProgress = layoutProgress;
        this.rewardSection = rewardSection;
        this.submitSection = submitSection;
        this.sep = sep;
        this.subtitle = subtitle;
        this.title = title;
        this.titleProgress = titleProgress;
        this.txtCompleteTitle = txtCompleteTitle;
        this.txtCompleted = txtCompleted;
        this.txtProgressTitle = txtProgressTitle;
    }

    /**
     * Abstract, so each subclass decides how a new model is stored and whether it schedules a
     * rebind.
     */
    public abstract void setViewModel(@Nullable ProfileRewardItemModel viewModel);
}

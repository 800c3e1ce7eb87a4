/*
 * Holds the header views of a post: an icon and an avatar, left and right panels, a TextSwitcher,
 * a label and two emoji-capable texts. It takes two variables, a LikeReactionModel and a
 * PostStateModel, through abstract setters that a concrete subclass implements. StoryCardBinding
 * embeds it as headerInclude.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import app.community.rows.PostStateModel;
import app.community.ui.LikeReactionModel;

public abstract class StoryHeaderBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  /**
   * A TextSwitcher animates between two child text views, so text for it goes through the
   * switcher's own setText rather than through one child.
   */
  @NonNull
  public final TextSwitcher switcher;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final EmojiAppCompatTextView primaryText;

  @NonNull
  public final EmojiAppCompatTextView secondaryText;

  public LikeReactionModel viewModel;

  public PostStateModel model;

  public StoryHeaderBinding(Object bindingComponent, View root, int localFieldCount,
      AppCompatImageView icon, ImageView avatar, LinearLayout leftPanel, LinearLayout rightPanel,
      TextSwitcher switcher, AppCompatTextView label, EmojiAppCompatTextView primaryText,
      EmojiAppCompatTextView secondaryText) {
    super(bindingComponent, root, localFieldCount);
    this.icon = icon;
    this.avatar = avatar;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.switcher = switcher;
    this.label = label;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  /**
   * Both setters accept null, so an implementation must handle a missing reaction model or post
   * state.
   */
  public abstract void setViewModel(@Nullable LikeReactionModel viewModel);

  public abstract void setModel(@Nullable PostStateModel model);

}

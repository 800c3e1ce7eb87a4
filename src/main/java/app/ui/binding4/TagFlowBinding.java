/*
 * Holds a profile card. It has a card, a flow layout of tags, an icon, a label, a linear layout
 * and a frame, plus ten emoji text views for name, handle, follower and following counts, points,
 * rewards, booths, country, app version and device model. A ProfileNavigationRow slot goes with
 * them. The class is abstract and only stores the references it receives.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.nex3z.flowlayout.FlowLayout;

import app.community.rows.ProfileNavigationRow;

public abstract class TagFlowBinding extends ViewDataBinding {

  @NonNull
  public final MaterialCardView card;

  /**
   * A FlowLayout from the nex3z library, which wraps its children onto new lines. The tag views
   * inside it are not created here.
   */
  @NonNull
  public final FlowLayout tagFlow;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final FrameLayout frame;

  /**
   * From here through deviceModel, the ten emoji text views are separate fields. None of them is
   * filled by this class.
   */
  @NonNull
  public final EmojiAppCompatTextView name;

  @NonNull
  public final EmojiAppCompatTextView handle;

  @NonNull
  public final EmojiAppCompatTextView followers;

  @NonNull
  public final EmojiAppCompatTextView following;

  @NonNull
  public final EmojiAppCompatTextView points;

  @NonNull
  public final EmojiAppCompatTextView rewards;

  @NonNull
  public final EmojiAppCompatTextView booths;

  @NonNull
  public final EmojiAppCompatTextView country;

  @NonNull
  public final EmojiAppCompatTextView appVersion;

  @NonNull
  public final EmojiAppCompatTextView deviceModel;

  /**
   * Never assigned in this class; it stays null until something sets it.
   */
  public ProfileNavigationRow mModel;

  public TagFlowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView card, FlowLayout tagFlow, AppCompatImageView icon, TextView label,
      LinearLayout layout, FrameLayout frame, EmojiAppCompatTextView name,
      EmojiAppCompatTextView handle, EmojiAppCompatTextView followers,
      EmojiAppCompatTextView following, EmojiAppCompatTextView points,
      EmojiAppCompatTextView rewards, EmojiAppCompatTextView booths,
      EmojiAppCompatTextView country, EmojiAppCompatTextView appVersion,
      EmojiAppCompatTextView deviceModel) {
    // Passes only the field count up, then stores all sixteen views in declaration order.
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.tagFlow = tagFlow;
    this.icon = icon;
    this.label = label;
    this.layout = layout;
    this.frame = frame;
    this.name = name;
    this.handle = handle;
    this.followers = followers;
    this.following = following;
    this.points = points;
    this.rewards = rewards;
    this.booths = booths;
    this.country = country;
    this.appVersion = appVersion;
    this.deviceModel = deviceModel;
  }
}

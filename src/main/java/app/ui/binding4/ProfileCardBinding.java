/*
 * Abstract binding base for a card built from a material card, a frame container, two shapeable
 * images, an emoji name label and a button row. It adds nine nested parts of same-package types,
 * three of them of one poll-option type. The constructor calls ViewDataBinding first and then
 * stores every reference in a final field. The row model lives in a separate mutable field.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.community.rows.PollRowModel;

public abstract class ProfileCardBinding extends ViewDataBinding {

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ItemHeaderBinding topBar;

  /**
   * avatar and cover share a type and are adjacent parameters, so swapping them compiles but binds
   * each field to the other image.
   */
  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final ReplyPanelBinding footer;

  @NonNull
  public final AbstractPreviewBinding headerPanel;

  @NonNull
  public final ReplyRowBinding bottomPanel;

  @NonNull
  public final EmojiAppCompatTextView nameText;

  /**
   * statOne, statTwo and statThree are distinguished only by their position in the constructor, so
   * reordering the arguments silently swaps them.
   */
  @NonNull
  public final PollOptionBinding statOne;

  @NonNull
  public final PollOptionBinding statTwo;

  @NonNull
  public final PollOptionBinding statThree;

  @NonNull
  public final ImageTitleBinding badge;

  @NonNull
  public final MultiChoiceSubmitBinding extras;

  @NonNull
  public final LinearLayoutCompat buttonRow;

  /**
   * Declared but never read in this class, so assigning it does nothing on its own.
   */
  public PollRowModel profile;

  public ProfileCardBinding(Object bindingComponent, View root, int localFieldCount, MaterialCardView card,
      FrameLayout container, ItemHeaderBinding topBar, ShapeableImageView avatar, ShapeableImageView cover,
      ReplyPanelBinding footer, AbstractPreviewBinding headerPanel, ReplyRowBinding bottomPanel,
      EmojiAppCompatTextView nameText, PollOptionBinding statOne, PollOptionBinding statTwo,
      PollOptionBinding statThree, ImageTitleBinding badge, MultiChoiceSubmitBinding extras,
      LinearLayoutCompat buttonRow) {
    // Every view parameter is stored unchanged, with no null checks.
    super(bindingComponent, root, localFieldCount);
    this.card = card;
    this.container = container;
    this.topBar = topBar;
    this.avatar = avatar;
    this.cover = cover;
    this.footer = footer;
    this.headerPanel = headerPanel;
    this.bottomPanel = bottomPanel;
    this.nameText = nameText;
    this.statOne = statOne;
    this.statTwo = statTwo;
    this.statThree = statThree;
    this.badge = badge;
    this.extras = extras;
    this.buttonRow = buttonRow;
  }
}

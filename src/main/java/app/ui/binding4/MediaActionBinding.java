/*
 * Holds the views of a row with a main image, an image button, several icons, a title, a badge, a
 * description and a separator, plus a nested FlowTagsBinding. Its two variables, a
 * LikeReactionModel and a PrivaRioItem, sit in public fields without setters. Assigning them marks
 * nothing dirty and schedules no rebind.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import app.community.rows.PrivaRioItem;
import app.community.ui.LikeReactionModel;

public abstract class MediaActionBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatImageButton button;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView avatarIcon;

  @NonNull
  public final AppCompatImageView closeIcon;

  /**
   * This is an included layout's own binding object rather than a view, so its views are reached
   * through this field's members.
   */
  @NonNull
  public final FlowTagsBinding headerInclude;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final EmojiAppCompatTextView descriptionText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View separator;

  public LikeReactionModel viewModel;

  public PrivaRioItem model;

  /**
   * All eleven views are taken by position and kept unchanged. Four AppCompatImageView arguments
   * share a type, so only their order ties each to its field.
   */
  public MediaActionBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView imageView, AppCompatImageButton button, AppCompatImageView icon,
      AppCompatImageView avatarIcon, AppCompatImageView closeIcon,
      FlowTagsBinding headerInclude, AppCompatTextView titleText, AppCompatImageView badgeIcon,
      EmojiAppCompatTextView descriptionText, ConstraintLayout container, View separator) {
    super(bindingComponent, root, localFieldCount);
    this.imageView = imageView;
    this.button = button;
    this.icon = icon;
    this.avatarIcon = avatarIcon;
    this.closeIcon = closeIcon;
    this.headerInclude = headerInclude;
    this.titleText = titleText;
    this.badgeIcon = badgeIcon;
    this.descriptionText = descriptionText;
    this.container = container;
    this.separator = separator;
  }

}

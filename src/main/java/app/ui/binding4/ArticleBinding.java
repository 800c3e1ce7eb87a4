/*
 * Abstract data binding base for a card layout that holds thirteen views in final fields: two
 * material cards, three image views, three constraint layouts, two plain text views and three
 * emoji text views. It is abstract, so it is built only through a subclass constructor. That
 * constructor passes the framework arguments to ViewDataBinding and then stores each view.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.card.MaterialCardView;

import app.community.rows.ArticleModel;

public abstract class ArticleBinding extends ViewDataBinding {

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatImageView thumb;

  @NonNull
  public final MaterialCardView sideCard;

  @NonNull
  public final AppCompatImageView sideThumb;

  @NonNull
  public final ConstraintLayout contentBlock;

  @NonNull
  public final ConstraintLayout metaBlock;

  @NonNull
  public final ConstraintLayout footerBlock;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final EmojiAppCompatTextView titleText;

  @NonNull
  public final EmojiAppCompatTextView subtitleText;

  @NonNull
  public final EmojiAppCompatTextView bodyText;

  @NonNull
  public final AppCompatTextView countText;

  /**
   * Unlike the views, this model reference is not final and has no setter here. Nothing in this
   * class reads it, so assigning it by hand does not by itself refresh any view.
   */
  public ArticleModel article;

  public ArticleBinding(Object bindingComponent, View root, int localFieldCount, MaterialCardView card,
      AppCompatImageView thumb, MaterialCardView sideCard, AppCompatImageView sideThumb,
      ConstraintLayout contentBlock, ConstraintLayout metaBlock, ConstraintLayout footerBlock,
      AppCompatTextView dateText, AppCompatImageView icon, EmojiAppCompatTextView titleText,
      EmojiAppCompatTextView subtitleText, EmojiAppCompatTextView bodyText, AppCompatTextView countText) {
    // Java requires the super call to come first. The @NonNull view fields are then assigned
    // without null checks, so a null argument is stored as is.
    super(bindingComponent, root, localFieldCount);
    this.card = card;
    this.thumb = thumb;
    this.sideCard = sideCard;
    this.sideThumb = sideThumb;
    this.contentBlock = contentBlock;
    this.metaBlock = metaBlock;
    this.footerBlock = footerBlock;
    this.dateText = dateText;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bodyText = bodyText;
    this.countText = countText;
  }
}

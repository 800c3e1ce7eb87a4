/*
 * Abstract binding base for a link preview card holding a material card, two image views and two
 * emoji text views in final fields. It also keeps two mutable model fields of different types.
 * Each model has its own abstract setter, so the concrete subclass controls how either one reaches
 * the views.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.dallenia.community.viewholders.PreviewUrlModel;

import app.landing.LinkPreviewModel;

public abstract class LinkPreviewBinding extends ViewDataBinding {

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final EmojiAppCompatTextView descriptionText;

  @NonNull
  public final EmojiAppCompatTextView titleText;

  /**
   * linkPreview and previewModel are independent: setting one leaves the other as it was, and each
   * is null until first set.
   */
  public LinkPreviewModel linkPreview;

  public PreviewUrlModel previewModel;

  /**
   * imgClose and icon share a type, as do descriptionText and titleText. Swapping either pair compiles but
   * binds the wrong view.
   */
  public LinkPreviewBinding(Object bindingComponent, View root, int localFieldCount, MaterialCardView card,
      ImageView imgClose, ImageView icon, EmojiAppCompatTextView descriptionText, EmojiAppCompatTextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.card = card;
    this.imgClose = imgClose;
    this.icon = icon;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }
  /**
   * Both setters are abstract, and this class imposes no order for calling them.
   */
  public abstract void setLinkPreview(LinkPreviewModel model);
  public abstract void setPreviewModel(PreviewUrlModel model);
}

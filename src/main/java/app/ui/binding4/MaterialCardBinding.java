/*
 * Groups the parts of a poll-style card for a PollRow model. Some members are plain views: the
 * card, two shapeable images, a title, a divider and a footer. Others are whole child bindings for
 * nested layouts: header, reply panel, preview, two poll options, item header, image title and
 * bottom button. The class is abstract and binds nothing itself, so a subclass must supply both
 * the views and the child bindings.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.community.rows.PollRow;

public abstract class MaterialCardBinding extends ViewDataBinding {

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ShapeableImageView leftImage;

  @NonNull
  public final ShapeableImageView rightImage;

  /**
   * This field and the other binding-typed fields hold child binding objects, not views. Reaching
   * a nested view therefore takes a second step through the child binding.
   */
  @NonNull
  public final StoryHeaderBinding header;

  @NonNull
  public final ReplyPanelBinding replyPanel;

  @NonNull
  public final AbstractPreviewBinding preview;

  @NonNull
  public final EmojiAppCompatTextView titleText;

  /**
   * firstOption and secondOption share one binding type. They are told apart only by which field
   * holds them.
   */
  @NonNull
  public final PollOptionBinding firstOption;

  @NonNull
  public final PollOptionBinding secondOption;

  @NonNull
  public final ItemHeaderBinding itemHeader;

  @NonNull
  public final ImageTitleBinding imageTitle;

  @NonNull
  public final View divider;

  @NonNull
  public final ProgressButtonBinding bottomButton;

  @NonNull
  public final LinearLayoutCompat footer;

  /**
   * Never assigned here, so it remains null until set elsewhere.
   */
  public PollRow mModel;

  public MaterialCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, ShapeableImageView leftImage, ShapeableImageView rightImage,
      StoryHeaderBinding header, ReplyPanelBinding replyPanel, AbstractPreviewBinding preview,
      EmojiAppCompatTextView titleText, PollOptionBinding firstOption,
      PollOptionBinding secondOption, ItemHeaderBinding itemHeader, ImageTitleBinding imageTitle,
      View divider, ProgressButtonBinding bottomButton, LinearLayoutCompat footer) {
    // The field count is the only value passed up; all fourteen view and child-binding arguments
    // are stored unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.header = header;
    this.replyPanel = replyPanel;
    this.preview = preview;
    this.titleText = titleText;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.itemHeader = itemHeader;
    this.imageTitle = imageTitle;
    this.divider = divider;
    this.bottomButton = bottomButton;
    this.footer = footer;
  }
}

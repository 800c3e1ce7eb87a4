package app.ui.binding4;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.dallenia.recycler.view.customviews.CustomRecyclerview;

import app.community.rows.ReplyItemViewModel;

/**
 * The type Content list binding.
 */
public abstract class ContentListBinding extends ViewDataBinding {

  /**
   * The Recycler items.
   */
  @NonNull
  public final CustomRecyclerview recyclerItems;
  /**
   * The Layout empty.
   */
  @NonNull
  public final FrameLayout layoutEmpty;
  /**
   * The Img placeholder.
   */
  @NonNull
  public final ImageView imgPlaceholder;
  /**
   * The Img thumb.
   */
  @NonNull
  public final AppCompatImageView imgThumb;
  /**
   * The Img avatar.
   */
  @NonNull
  public final AppCompatImageView imgAvatar;
  /**
   * The Text name.
   */
  @NonNull
  public final EmojiAppCompatTextView textName;
  /**
   * The Img badge.
   */
  @NonNull
  public final AppCompatImageView imgBadge;
  /**
   * The Text date.
   */
  @NonNull
  public final EmojiAppCompatTextView textDate;
  /**
   * The Text count.
   */
  @NonNull
  public final TextView textCount;
  /**
   * The Layout meta.
   */
  @NonNull
  public final LinearLayout layoutMeta;
  /**
   * The Text caption.
   */
  @NonNull
  public final EmojiAppCompatTextView textCaption;

  /**
   * The M view model.
   */
  public ReplyItemViewModel mViewModel;

  /**
   * Instantiates a new Content list binding.
   *  @param root             the root
   * @param localFieldCount      the local field count
   * @param recyclerItems       the recycler items
   * @param layoutEmpty         the layout empty
   * @param imgPlaceholder      the img placeholder
   * @param imgThumb            the img thumb
   * @param imgAvatar           the img avatar
   * @param textName            the text name
   * @param imgBadge            the img badge
   * @param textDate            the text date
   * @param textCount           the text count
   * @param layoutMeta          the layout meta
   * @param textCaption         the text caption
   */
  public ContentListBinding(Object bindingComponent, android.view.View root,
      int localFieldCount,
      CustomRecyclerview recyclerItems,
      FrameLayout layoutEmpty,
      ImageView imgPlaceholder,
      AppCompatImageView imgThumb,
      AppCompatImageView imgAvatar,
      EmojiAppCompatTextView textName,
      AppCompatImageView imgBadge,
      EmojiAppCompatTextView textDate,
      TextView textCount,
      LinearLayout layoutMeta,
      EmojiAppCompatTextView textCaption) {
    // Assigns each view once, in the same order as the constructor parameters. A subclass must
    // pass them in this order, since several share a type and a swap would not be caught by the
    // compiler.
    super(bindingComponent, root, localFieldCount);
    this.recyclerItems = recyclerItems;
    this.layoutEmpty = layoutEmpty;
    // imgPlaceholder is a plain ImageView, while the other images are AppCompatImageView.
    this.imgPlaceholder = imgPlaceholder;
    this.imgThumb = imgThumb;
    this.imgAvatar = imgAvatar;
    this.textName = textName;
    this.imgBadge = imgBadge;
    this.textDate = textDate;
    // textCount is a plain TextView, unlike the emoji-capable text views around it.
    this.textCount = textCount;
    this.layoutMeta = layoutMeta;
    this.textCaption = textCaption;
  }

  /**
   * Sets view model.
   *
   * @param viewModel the view model
   */
  public abstract void setViewModel(ReplyItemViewModel viewModel);
}

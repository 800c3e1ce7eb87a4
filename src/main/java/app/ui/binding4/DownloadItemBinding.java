/*
 * Abstract binding for a selectable item card holding a checkbox, an icon, a progress bar and two
 * text views, together with an ItemState field. The views are final and set once by the
 * constructor; the state field is public, is never assigned in this class, and is exposed by a
 * getter.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import app.community.rows.ItemState;

import com.google.android.material.card.MaterialCardView;

public abstract class DownloadItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EmojiAppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Starts as null; nothing in this class assigns it.
   */
  public ItemState mItemState;

  public DownloadItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, AppCompatCheckBox checkBox, AppCompatImageView iconImage,
      ProgressBar progressBar, EmojiAppCompatTextView labelText, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.checkBox = checkBox;
    this.iconImage = iconImage;
    this.progressBar = progressBar;
    this.labelText = labelText;
    this.titleText = titleText;
  }

  /**
   * Returns the field exactly as stored, which is null until other code sets it.
   */
  public ItemState getItemState() {
    return mItemState;
  }
}

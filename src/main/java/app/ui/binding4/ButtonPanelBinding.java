/*
 * Holds typed references to the views of a panel layout and the ProfileRankRow last given to it.
 * The panel has a Material button, icon and image views, left and right areas, a label and five
 * emoji-capable text views. Subclasses find the views and pass them to the constructor. This class
 * only stores the row model and never reads it.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.button.MaterialButton;

import app.community.rows.ProfileRankRow;

public abstract class ButtonPanelBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RelativeLayout layoutLeft;

  @NonNull
  public final RelativeLayout layoutRight;

  @NonNull
  public final AppCompatImageView imageLeft;

  @NonNull
  public final AppCompatImageView imageRight;

  /**
   * The text1 to text5 fields are EmojiAppCompatTextView, so emoji in their strings render through
   * the AndroidX emoji library. label is a plain AppCompatTextView.
   */
  @NonNull
  public final EmojiAppCompatTextView text1;

  @NonNull
  public final EmojiAppCompatTextView text2;

  @NonNull
  public final EmojiAppCompatTextView text3;

  @NonNull
  public final EmojiAppCompatTextView text4;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final EmojiAppCompatTextView text5;

  /**
   * The row model variable. It stays null until a subclass assigns it, because nothing in this
   * class sets it.
   */
  public ProfileRankRow mItem;

  /**
   * Each argument is copied into the final field of the same name. Swapping two arguments of the
   * same type, such as text1 and text2, still compiles but puts each view in the wrong field.
   */
  public ButtonPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, View divider, AppCompatImageView icon, LinearLayout layout,
      RelativeLayout layoutLeft, RelativeLayout layoutRight, AppCompatImageView imageLeft,
      AppCompatImageView imageRight, EmojiAppCompatTextView text1, EmojiAppCompatTextView text2,
      EmojiAppCompatTextView text3, EmojiAppCompatTextView text4, AppCompatTextView label,
      EmojiAppCompatTextView text5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.divider = divider;
    this.icon = icon;
    this.layout = layout;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.label = label;
    this.text5 = text5;
  }
}

/*
 * Abstract binding base for the sticker comment layout. It holds seven final references set once
 * in the constructor: six views and the binding object of an included toolbar layout.
 * StickerCommentDataBindingImpl supplies them by position and drives the nested binding's
 * invalidation and rebinding.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatEditText;

import com.google.android.material.textfield.TextInputLayout;

import app.databinding5.ToolbarOnlyBindingBase;

public abstract class AbstractStickerCommentDataBinding extends ViewDataBinding {
  // views

  @NonNull
  public final RelativeLayout rootLayout;
  /**
   * This is a ViewDataBinding, not a view. The toolbar's views are reached through it, and it is
   * rebound whenever this binding rebinds.
   */
  @NonNull
  public final ToolbarOnlyBindingBase toolbarBinding;
  @NonNull
  public final EmojiAppCompatEditText commentInput;
  @NonNull
  public final View divider;
  @NonNull
  public final ProgressBar loaderProgress;
  @NonNull
  public final ImageView savedImage;
  @NonNull
  public final TextInputLayout commentInputLayout;

  // constructor
  public AbstractStickerCommentDataBinding(Object bindingComponent, View root, int localFieldCount
      , RelativeLayout rootLayout, ToolbarOnlyBindingBase toolbarBinding
      , EmojiAppCompatEditText commentInput, View divider, ProgressBar loaderProgress
      , ImageView savedImage, TextInputLayout commentInputLayout) {
    // The subclass passes localFieldCount 1 here so that local field 0 can track the toolbar
    // binding.
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.toolbarBinding = toolbarBinding;
    this.commentInput = commentInput;
    this.divider = divider;
    this.loaderProgress = loaderProgress;
    this.savedImage = savedImage;
    this.commentInputLayout = commentInputLayout;
  }
}

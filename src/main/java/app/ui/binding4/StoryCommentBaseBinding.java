/*
 * Holds the views of a story comment screen: an app bar with a toolbar and story name and time
 * texts, an image container with a booth image, and a bottom panel with an avatar, a comment
 * input, a send button and a sticker list. StoryCommentBinding fills it from the layout it maps
 * and adds no variables, so callers make every update through these fields.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dallenia.recycler.view.customviews.CustomRecyclerview;

public abstract class StoryCommentBaseBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView sendButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatEditText commentInput;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatImageView boothImage;

  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final CustomRecyclerview stickerList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView storyNameText;

  @NonNull
  public final AppCompatTextView storyTimeText;

  /**
   * Three ConstraintLayouts and three AppCompatImageViews share types here. StoryCommentBinding
   * must therefore pass its mapped slots in exactly this parameter order, because a swapped pair
   * would compile and bind the wrong view.
   */
  public StoryCommentBaseBinding(Object bindingComponent, View root, int localFieldCount,
      AppBarLayout appBar, AppCompatImageView sendButton, ConstraintLayout rootLayout,
      AppCompatEditText commentInput, AppCompatImageView avatarImage, AppCompatImageView boothImage,
      ConstraintLayout bottomPanel, ConstraintLayout imageContainer,
      CustomRecyclerview stickerList, Toolbar toolbar, AppCompatTextView storyNameText,
      AppCompatTextView storyTimeText) {
    super(bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.sendButton = sendButton;
    this.rootLayout = rootLayout;
    this.commentInput = commentInput;
    this.avatarImage = avatarImage;
    this.boothImage = boothImage;
    this.bottomPanel = bottomPanel;
    this.imageContainer = imageContainer;
    this.stickerList = stickerList;
    this.toolbar = toolbar;
    this.storyNameText = storyNameText;
    this.storyTimeText = storyTimeText;
  }

}

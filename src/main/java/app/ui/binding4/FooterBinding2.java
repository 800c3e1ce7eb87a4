package app.ui.binding4;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import app.community.rows.LoadMoreCommentModel;

/**
 * The type Footer binding 2.
 */
public abstract class FooterBinding2 extends ViewDataBinding {

  /**
   * The Img icon.
   */
  @NonNull
  public final AppCompatImageView imgIcon;
  /**
   * The Layout actions.
   */
  @NonNull
  public final LinearLayout layoutActions;
  /**
   * The Text label.
   */
  @NonNull
  public final EmojiAppCompatTextView textLabel;

  /**
   * The M view model.
   */
  public LoadMoreCommentModel mViewModel;

  /**
   * Instantiates a new Footer binding 2.
   *  @param root         the root
   * @param localFieldCount      the local field count
   * @param imgIcon      the img icon
   * @param layoutActions the layout actions
   * @param textLabel    the text label
   */
  public FooterBinding2(Object bindingComponent, android.view.View root, int localFieldCount,
      AppCompatImageView imgIcon,
      LinearLayout layoutActions,
      EmojiAppCompatTextView textLabel) {
    // Stores the three views once. The fields are final and @NonNull, so subclasses must supply
    // every view.
    super(bindingComponent, root, localFieldCount);
    this.imgIcon = imgIcon;
    this.layoutActions = layoutActions;
    this.textLabel = textLabel;
  }

  /**
   * Sets view model.
   *
   * @param viewModel the view model
   */
  public abstract void setViewModel(LoadMoreCommentModel viewModel);
}

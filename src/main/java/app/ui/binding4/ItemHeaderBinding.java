package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import app.community.rows.PostStateModel;

/**
 * The type Item header binding.
 */
public abstract class ItemHeaderBinding extends ViewDataBinding {

  /**
   * The Img icon.
   */
  @NonNull
  public final AppCompatImageView imgIcon;
  /**
   * The Text title.
   */
  @NonNull
  public final EmojiAppCompatTextView textTitle;
  /**
   * The Text subtitle.
   */
  @NonNull
  public final EmojiAppCompatTextView textSubtitle;
  /**
   * The Divider view.
   */
  @NonNull
  public final View dividerView;

  /**
   * The M view model.
   */
  public PostStateModel mViewModel;

  /**
   * Instantiates a new Item header binding.
   *  @param root          the root
   * @param localFieldCount      the local field count
   * @param imgIcon       the img icon
   * @param textTitle     the text title
   * @param textSubtitle  the text subtitle
   * @param dividerView   the divider view
   */
  public ItemHeaderBinding(Object bindingComponent, android.view.View root,
      int localFieldCount,
      AppCompatImageView imgIcon,
      EmojiAppCompatTextView textTitle,
      EmojiAppCompatTextView textSubtitle,
      View dividerView) {
    // Stores the four views once. The fields are final, so a view cannot be swapped after
    // construction.
    super(bindingComponent, root, localFieldCount);
    this.imgIcon = imgIcon;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    // dividerView is typed as a plain View, so only View methods are available on it without a
    // cast.
    this.dividerView = dividerView;
  }

  /**
   * Sets view model.
   *
   * @param viewModel the view model
   */
  public abstract void setViewModel(PostStateModel viewModel);
}

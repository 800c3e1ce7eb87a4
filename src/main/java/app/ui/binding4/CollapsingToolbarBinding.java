package app.ui.binding4;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.dallenia.recycler.view.customviews.CustomRecyclerview;

import app.community.rows.TopicSelectItem;
import error.ErrorLayoutBinding;

/**
 * The type Collapsing toolbar binding.
 */
public abstract class CollapsingToolbarBinding extends ViewDataBinding {

  /**
   * The App bar layout.
   */
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBarLayout;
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
   * The Button action.
   */
  @NonNull
  public final MaterialButton buttonAction;
  /**
   * The Img header.
   */
  @NonNull
  public final AppCompatImageView imgHeader;
  /**
   * The List header root.
   */
  @NonNull
  public final ErrorLayoutBinding listHeaderRoot;
  /**
   * The Layout content.
   */
  @NonNull
  public final LinearLayout layoutContent;
  /**
   * The Recycler items.
   */
  @NonNull
  public final CustomRecyclerview recyclerItems;
  /**
   * The Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;
  /**
   * The Collapsing toolbar.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;
  /**
   * The Layout root.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;
  /**
   * The Text footer.
   */
  @NonNull
  public final EmojiAppCompatTextView textFooter;
  /**
   * The Text footer alt.
   */
  @NonNull
  public final EmojiAppCompatTextView textFooterAlt;

  /**
   * The M view model.
   */
  public TopicSelectItem mViewModel;

  /**
   * Instantiates a new Collapsing toolbar binding.
   *  @param root                 the root
   * @param localFieldCount      the local field count
   * @param appBarLayout         the app bar layout
   * @param textTitle            the text title
   * @param textSubtitle         the text subtitle
   * @param buttonAction         the button action
   * @param imgHeader            the img header
   * @param listHeaderRoot       the list header root
   * @param layoutContent        the layout content
   * @param recyclerItems        the recycler items
   * @param toolbar              the toolbar
   * @param collapsingToolbar    the collapsing toolbar
   * @param layoutRoot           the layout root
   * @param textFooter           the text footer
   * @param textFooterAlt        the text footer alt
   */
  public CollapsingToolbarBinding(Object bindingComponent, android.view.View root,
      int localFieldCount,
      com.google.android.material.appbar.AppBarLayout appBarLayout,
      EmojiAppCompatTextView textTitle,
      EmojiAppCompatTextView textSubtitle,
      MaterialButton buttonAction,
      AppCompatImageView imgHeader,
      ErrorLayoutBinding listHeaderRoot,
      LinearLayout layoutContent,
      CustomRecyclerview recyclerItems,
      Toolbar toolbar,
      CollapsingToolbarLayout collapsingToolbar,
      ConstraintLayout layoutRoot,
      EmojiAppCompatTextView textFooter,
      EmojiAppCompatTextView textFooterAlt) {
    // localFieldCount sets how many observable slots a subclass may register. Every view reference
    // below is final and is set only here, so each subclass must pass all of them in this order.
    super(bindingComponent, root, localFieldCount);
    this.appBarLayout = appBarLayout;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.buttonAction = buttonAction;
    this.imgHeader = imgHeader;
    // listHeaderRoot is an included layout's binding, not a view. Its own views are reached
    // through that binding.
    this.listHeaderRoot = listHeaderRoot;
    this.layoutContent = layoutContent;
    this.recyclerItems = recyclerItems;
    this.toolbar = toolbar;
    this.collapsingToolbar = collapsingToolbar;
    this.layoutRoot = layoutRoot;
    this.textFooter = textFooter;
    // Callers may rely on these fields not being null, because of the @NonNull annotations.
    this.textFooterAlt = textFooterAlt;
  }

  /**
   * Sets view model.
   *
   * @param viewModel the view model
   */
  public abstract void setViewModel(TopicSelectItem viewModel);

  /**
   * Get view model topic select item.
   *
   * @return the topic select item
   */
  public TopicSelectItem getViewModel() {
    // Returns the last model stored in mViewModel, which is null until one is assigned.
    return mViewModel;
  }
}

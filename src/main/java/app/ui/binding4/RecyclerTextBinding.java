package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.dallenia.recycler.view.customviews.CustomRecyclerview;

import app.community.rows.SuggestedTopicsRow;

/**
 * The type Recycler text binding.
 */
public abstract class RecyclerTextBinding extends ViewDataBinding {

  /**
   * The Recycler items.
   */
  @NonNull
  public final CustomRecyclerview recyclerItems;
  /**
   * The Text title.
   */
  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * The M view model.
   */
  public SuggestedTopicsRow mViewModel;

  /**
   * Instantiates a new Recycler text binding.
   *  @param root               the root
   * @param localFieldCount      the local field count
   * @param recyclerItems        the recycler items
   * @param textTitle           the text title
   */
  public RecyclerTextBinding(Object bindingComponent, android.view.View root,
      int localFieldCount,
      CustomRecyclerview recyclerItems,
      AppCompatTextView textTitle) {
    // Stores both views once. This class declares no setViewModel, so mViewModel is set directly
    // through the public field.
    super(bindingComponent, root, localFieldCount);
    this.recyclerItems = recyclerItems;
    this.textTitle = textTitle;
  }

}

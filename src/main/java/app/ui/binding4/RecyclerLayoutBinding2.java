/*
 * Abstract binding that keeps one CustomRecyclerview and a public CommunityWidgetViewModel
 * reference, which this class never sets.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dallenia.recycler.view.customviews.CustomRecyclerview;

import app.community.rows.CommunityWidgetViewModel;

public abstract class RecyclerLayoutBinding2 extends ViewDataBinding {
  @NonNull public final CustomRecyclerview recyclerView;

  public CommunityWidgetViewModel mModel;

  /**
   * The recycler view is the only view passed in; nothing else in the layout is exposed through
   * this type.
   */
  public RecyclerLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      CustomRecyclerview recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }


}

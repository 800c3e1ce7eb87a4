/*
 * Base holding the CustomRecyclerview of a list layout, set once in the constructor, and a public
 * RelatedProductsModel field for subclasses to fill and bind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dallenia.recycler.view.customviews.CustomRecyclerview;

public abstract class BaseRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final CustomRecyclerview recyclerView;

  public app.tracker.cards.RelatedProductsModel viewModel;

  public BaseRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomRecyclerview recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}

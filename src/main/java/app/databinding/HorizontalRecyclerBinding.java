/*
 * Abstract base binding that holds a horizontal recycler view and its BrandListViewModel; it
 * declares no setter or binding logic of its own, leaving those to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dallenia.recycler.view.customviews.HorizontalCustomRecyclerView;

import app.tracker.cards.BrandListViewModel;

public abstract class HorizontalRecyclerBinding extends ViewDataBinding {

  @NonNull public final HorizontalCustomRecyclerView recyclerView;

  public BrandListViewModel horizontalModel;

  public HorizontalRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalCustomRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}

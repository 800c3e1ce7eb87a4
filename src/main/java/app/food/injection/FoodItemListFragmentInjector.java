/*
 * Declares the member-injection call that FoodItemListFragmentBase casts its component to.
 */
package app.food.injection;

import com.dallenia.food.views.fragments.FoodItemListFragment;

public interface FoodItemListFragmentInjector {
  void injectItemList(FoodItemListFragment uiComponent);
}

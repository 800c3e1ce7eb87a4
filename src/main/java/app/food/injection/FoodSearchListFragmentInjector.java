/*
 * Declares the member-injection call that FoodSearchListFragmentBase casts its component to.
 */
package app.food.injection;

import com.dallenia.food.views.fragments.FoodSearchListFragment;

public interface FoodSearchListFragmentInjector {
  void injectSearchList(FoodSearchListFragment uiComponent);
}

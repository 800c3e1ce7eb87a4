/*
 * Declares the single member-injection call that FoodCategoryListFragmentBase casts its component
 * to.
 */
package app.food.injection;

import com.dallenia.food.views.fragments.FoodCategoryListFragment;

public interface FoodCategoryListFragmentInjector {
  void injectCategoryList(FoodCategoryListFragment uiComponent);
}

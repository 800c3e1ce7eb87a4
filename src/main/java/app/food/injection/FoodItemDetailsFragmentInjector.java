/*
 * Declares the member-injection call that FoodItemDetailsFragmentBase casts its component to.
 */
package app.food.injection;

import com.dallenia.food.views.fragments.FoodItemDetailsFragment;

public interface FoodItemDetailsFragmentInjector {
  void injectItemDetails(FoodItemDetailsFragment uiComponent);
}

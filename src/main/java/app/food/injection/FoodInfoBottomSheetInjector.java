/*
 * Declares the member-injection call that FoodInfoBottomSheetBase casts its component to.
 */
package app.food.injection;

import com.dallenia.food.views.fragments.FoodInfoBottomSheet;

public interface FoodInfoBottomSheetInjector {
  void injectInfoBottomSheet(FoodInfoBottomSheet uiComponent);
}

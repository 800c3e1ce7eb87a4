package app.endpoint;

import com.dallenia.food.endpoint.FoodAndNutritionEndPoint;

import daggerinternal.Preconditions;

import injection.Provider;

public final class FoodAndNutritionEndPointProvider implements Provider {
  /**
   * Rejects a null food and nutrition endpoint from the registry holder instead of returning it.
   */
  public static FoodAndNutritionEndPoint getFoodAndNutritionEndPoint() {
    return Preconditions.checkNotNullFromProvides(EndPointRegistry.apiHolder.getFoodAndNutrition());
  }
}

package app.endpoint;

import com.dallenia.food.endpoint.FoodAndNutritionEndPoint;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FoodAndNutritionEndPointProvider implements Provider {
  /**
   * Rejects a null food and nutrition endpoint from the registry holder instead of returning it.
   */
  public static FoodAndNutritionEndPoint getFoodAndNutritionEndPoint() {
    return Preconditions.checkNotNullFromProvides(EndPointRegistry.apiHolder.getFoodAndNutrition());
  }
}

/*
 * Returns EndPointRegistry.apiHolder's food endpoint, and Dagger's check throws if it is null.
 */
package app.endpoint;

import com.dallenia.food.endpoint.FoodAndNutritionEndPoint;

import dagger.internal.Preconditions;


public final class FoodAndNutritionEndPointProvider {
  public static FoodAndNutritionEndPoint provide() {
    return Preconditions.checkNotNullFromProvides(EndPointRegistry.apiHolder.getFoodAndNutrition());
  }
}

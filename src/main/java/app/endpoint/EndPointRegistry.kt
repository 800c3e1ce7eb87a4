package app.endpoint

import app.network.RetrofitFactory
import com.dallenia.food.endpoint.FoodAndNutritionEndPoint

/** Holds the app's Retrofit services, made on the current network client. */
object EndPointRegistry {
    @JvmField
    val apiHolder = ApiHolder()

    class ApiHolder {
        fun getFoodAndNutrition(): FoodAndNutritionEndPoint = RetrofitFactory.retrofit.create(FoodAndNutritionEndPoint::class.java)
    }
}

/*
 * ViewModel for recipe details. When it is created, it builds a `RecipeInteractor` over a
 * `RecipeRepository` made from the application and the shared Retrofit instance. Detail requests
 * are passed straight through to that interactor.
 */
package app.recipe.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.network.RetrofitFactory
import com.dallenia.recipe.data.RecipeDetailResponse
import com.dallenia.recipe.repository.RecipeInteractor
import network.RecipeRepository
import resource.Resource

class RecipeDetailViewModel(application: Application) : AndroidViewModel(application) {
    private var interactor: RecipeInteractor? = RecipeInteractor(RecipeRepository(application, RetrofitFactory.getRetrofit()))

    /**
     * Returns whatever LiveData the interactor gives back for this id. The result is nullable only
     * because the field is declared nullable.
     */
    fun fetchRecipe(recipeId: String): MutableLiveData<Resource<RecipeDetailResponse>>? {
        return interactor?.getRecipeDetail(recipeId)
    }
}

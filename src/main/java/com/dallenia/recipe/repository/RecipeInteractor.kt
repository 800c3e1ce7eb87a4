package com.dallenia.recipe.repository

import network.RecipeRepository

/**
 * What the recipe screens ask for, passed on to the repository. The landing page is requested when
 * the interactor is made; its state is recipeStateLiveData.
 */
class RecipeInteractor(private val repository: RecipeRepository) {

    val recipeStateLiveData by lazy { repository.landingPage() }

    fun getRecipeDetail(recipeId: String) = repository.recipeDetail2(recipeId)

    fun getBookmarkRecipeList(pageNo: Int) = repository.bookmarkedRecipes(pageNo)

    fun getCategoryList(type: String) = repository.categoryList(type)

    fun returnFilterSearchResults(params: HashMap<String, String>) = repository.searchRecipes(params)

    fun cuisineRecipes(pageNo: Int, type: String, key: String) = repository.cuisineRecipes(pageNo, type, key)

    fun getCuisineRecipes(pageNo: Int, type: String, key: String) = cuisineRecipes(pageNo, type, key)
}

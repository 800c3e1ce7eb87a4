/*
 * Declares the recipe data operations in four groups: single-entity inserts, list queries,
 * bookmark status updates by int id, and removals. Every call returns its result directly except
 * getBookmarks, which hands back LiveData to be observed.
 */
package dao;

import androidx.lifecycle.LiveData;

import app.engine.database.recipe.model.BookmarkRecipeEntity;
import app.engine.database.recipe.model.CuisineEntity;
import app.engine.database.recipe.model.CuisineInfoEntity;
import app.engine.database.recipe.model.LandingRecipeEntity;
import app.engine.database.recipe.model.LandingRecipeSectionLabelEntity;
import app.engine.database.recipe.model.RecipeFiltersEntity;

import java.util.List;

/**
 * Recipe tables of the app database: categories, landing sections and recipes, bookmarks,
 * cuisine info and filters. RecipeDaoImpl implements it.
 */
public interface BookmarkRepository {
    void insertCuisine(CuisineEntity entity);

    void insertSectionLabel(LandingRecipeSectionLabelEntity section);

    void insertLandingRecipe(LandingRecipeEntity recipe);

    void insertBookmarkRecipe(BookmarkRecipeEntity recipe);

    void insertCuisineInfo(CuisineInfoEntity info);

    void insertFilter(RecipeFiltersEntity filter);

    List<CuisineEntity> getRecipesByCategory(String type);

    List<LandingRecipeSectionLabelEntity> getLandingSections();

    List<LandingRecipeEntity> getRecipesByLabel(String landingLabel);

    List<LandingRecipeEntity> getRecipesByCuisine(String landingLabel, int pageNo);

    /**
     * This is the only result type here that can change after it is returned.
     */
    LiveData<List<BookmarkRecipeEntity>> getBookmarks(boolean isBookmarked);

    void updateLandingBookmarkStatus(boolean isBookmarked, int id);

    void updateBookmarkStatus(boolean isBookmarked, int id);

    /**
     * Takes the id as a String, while both status updates take an int id, so a caller holding an
     * int must convert it.
     */
    LandingRecipeEntity findLandingRecipe(String id);

    List<RecipeFiltersEntity> getRecipeFilters();

    /**
     * Of the removals only deleteRecipesByKey takes an argument; the four clear methods take none.
     */
    void clearCuisines();

    void clearSectionLabels();

    void clearFilters();

    void clearLandingRecipes();

    void deleteRecipesByKey(String label);
}

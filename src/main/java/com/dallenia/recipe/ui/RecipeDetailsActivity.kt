/*
 * onCreate picks the fragment by what the intent holds: a LandingRecipeEntity under RECIPE_DATA,
 * as newIntent puts it, or else a recipe id.
 */
package com.dallenia.recipe.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.engine.database.recipe.model.LandingRecipeEntity
import com.velvovan.app.R.id as ViewIds
import com.velvovan.app.R.layout as LayoutIds

/**
 * Hosts RecipeDetailFragment: from a recipe row (the landing recipe, shown at once) or from screen
 * 43 (a "recipe_id" only, fetched).
 */
class RecipeDetailsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_base)
        if (savedInstanceState != null) return
        val recipe = intent.getParcelableExtra<LandingRecipeEntity>(RECIPE_DATA)
        // With no recipe the id is read from "recipe_id", which newIntent never sets, so that path
        // serves intents built elsewhere; a missing id is passed as null.
        val fragment = if (recipe != null) RecipeDetailFragment.newInstance(recipe)
        else RecipeDetailFragment.newInstanceWithRecipeId(intent.getStringExtra("recipe_id"))
        supportFragmentManager.beginTransaction().replace(ViewIds.container, fragment).commit()
    }

    companion object {
        /**
         * A Bundle key only; the space in it has no meaning.
         */
        private const val RECIPE_DATA = "recipe data"

        fun newIntent(context: Context, recipeData: LandingRecipeEntity): Intent =
            Intent(context, RecipeDetailsActivity::class.java).putExtra(RECIPE_DATA, recipeData)
    }
}

/*
 * newIntent stores the search query and the chosen filters in the intent; on first creation
 * onCreate passes them to a new RecipeFilterResultFragment.
 */
package com.dallenia.recipe.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.engine.database.recipe.model.RecipeFiltersEntity
import com.velvovan.app.R.id as ViewIds
import com.velvovan.app.R.layout as LayoutIds

/**
 * Hosts RecipeFilterResultFragment: the recipes of a search query with the filters applied.
 */
class RecipeFilterActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_base)
        if (savedInstanceState != null) return
        // A null or missing query becomes "", while a null filter list reaches the fragment as
        // null.
        val fragment = RecipeFilterResultFragment.newInstance(
            intent.getStringExtra(QUERY).orEmpty(),
            intent.getParcelableArrayListExtra(FILTERS)
        )
        supportFragmentManager.beginTransaction().replace(ViewIds.container, fragment).commit()
    }

    companion object {
        private const val QUERY = "recipe_filter_query_param"
        private const val FILTERS = "recipe_filter_entity_list"

        /**
         * Both extras may be null; the null is stored and reads back as null.
         */
        fun newIntent(context: Context, query: String?, filters: ArrayList<RecipeFiltersEntity>?): Intent =
            Intent(context, RecipeFilterActivity::class.java).putExtra(QUERY, query)
                .putParcelableArrayListExtra(FILTERS, filters)

        /**
         * Builds the same intent as newIntent, under a second name.
         */
        fun getLaunchIntent(context: Context, query: String?, filters: ArrayList<RecipeFiltersEntity>?) =
            newIntent(context, query, filters)
    }
}

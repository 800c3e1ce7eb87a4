/*
 * newIntent carries a list of cuisines and the landing section, and onCreate passes both, with the
 * is_from_deeplink flag, to a new RecipeCategoryListFragment on first creation.
 */
package com.dallenia.recipe.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.engine.database.recipe.model.CuisineEntity
import app.engine.database.recipe.model.LandingRecipeSectionLabelEntity
import com.velvovan.app.R.id as ViewIds
import com.velvovan.app.R.layout as LayoutIds

/**
 * Hosts RecipeCategoryListFragment: all the cuisines of a landing section, or (screen 64, from a
 * link) all the cuisines.
 */
class CuisineRecipeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_base)
        if (savedInstanceState != null) return
        // An intent without these extras, as from a link, gives null for the list and the section;
        // the flag then defaults to false.
        val fragment = RecipeCategoryListFragment.newInstance(
            intent.getParcelableArrayListExtra(CUISINES),
            intent.getParcelableExtra(SECTION),
            intent.getBooleanExtra("is_from_deeplink", false)
        )
        supportFragmentManager.beginTransaction().replace(ViewIds.container, fragment).commit()
    }

    companion object {
        private const val CUISINES = "cuisine_list"
        private const val SECTION = "section_data"

        /**
         * Keeps only CuisineEntity items, so the list can be parceled: [cuisine, some other
         * object, cuisine] is sent as two cuisines.
         */
        fun newIntent(context: Context, cuisines: List<Any>, section: LandingRecipeSectionLabelEntity): Intent =
            Intent(context, CuisineRecipeActivity::class.java)
                .putParcelableArrayListExtra(CUISINES, ArrayList(cuisines.filterIsInstance<CuisineEntity>()))
                .putExtra(SECTION, section)
    }
}

package com.dallenia.recipe.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.velvovan.app.R.id as ViewIds
import com.velvovan.app.R.layout as LayoutIds

/**
 * Hosts RecipeFragment, the recipes landing (screen 39): the recipe sections, search and filters.
 */
class RecipeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_base)
        if (savedInstanceState != null) return
        supportFragmentManager.beginTransaction().replace(ViewIds.container, RecipeFragment.create()).commit()
    }
}

/*
 * Opened through newIntent with no extras; onCreate adds a new RecipeSearchFragment to the
 * container only on first creation, leaving a restored one in place after recreation.
 */
package com.dallenia.recipe.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.velvovan.app.R.id as ViewIds
import com.velvovan.app.R.layout as LayoutIds

/**
 * Hosts RecipeSearchFragment: recipes searched by name and filters.
 */
class RecipeSearchActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_base)
        if (savedInstanceState != null) return
        supportFragmentManager.beginTransaction().replace(ViewIds.container, RecipeSearchFragment.newInstance()).commit()
    }

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, RecipeSearchActivity::class.java)
    }
}

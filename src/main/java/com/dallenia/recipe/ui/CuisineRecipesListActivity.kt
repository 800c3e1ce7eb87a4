/*
 * newIntent puts the cuisine key, type, detail flag and label into the intent; onCreate passes
 * key, type and flag to a new CuisineRecipesListFragment on first creation.
 */
package com.dallenia.recipe.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.velvovan.app.R.id as ViewIds
import com.velvovan.app.R.layout as LayoutIds

/**
 * Hosts CuisineRecipesListFragment: the recipes of a cuisine or tag ("cuisine_key", "cuisine_type"),
 * from a recipe's tag or from screen 54.
 */
class CuisineRecipesListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_base)
        // A recreated activity keeps the fragment restored by the fragment manager.
        if (savedInstanceState != null) return
        // orEmpty turns a missing key or type into "", so the fragment always gets a non-null
        // string.
        val fragment = CuisineRecipesListFragment.newInstance(
            intent.getStringExtra("cuisine_key").orEmpty(),
            intent.getStringExtra("cuisine_type").orEmpty(),
            intent.getBooleanExtra("is_from_detail", false)
        )
        supportFragmentManager.beginTransaction().replace(ViewIds.container, fragment).commit()
    }

    companion object {
        fun newIntent(context: Context, key: String, type: String, isFromDetail: Boolean, label: String): Intent =
            Intent(context, CuisineRecipesListActivity::class.java).putExtra("cuisine_key", key)
                .putExtra("cuisine_type", type).putExtra("is_from_detail", isFromDetail).putExtra("label", label)
    }
}

/*
 * Opened through newIntent with no extras; on first creation onCreate places a new
 * BookmarkRecipesListFragment in the container.
 */
package com.dallenia.recipe.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.velvovan.app.R.id as ViewIds
import com.velvovan.app.R.layout as LayoutIds

/**
 * Hosts BookmarkRecipesListFragment: the recipes the account bookmarked.
 */
class BookmarkRecipesListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_base)
        // On recreation the fragment manager restores the earlier fragment, so nothing is added
        // again.
        if (savedInstanceState != null) return
        supportFragmentManager.beginTransaction().replace(ViewIds.container, BookmarkRecipesListFragment.newInstance()).commit()
    }

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, BookmarkRecipesListActivity::class.java)
    }
}

/*
 * Hosts ArticlesFragment in the base layout's container.
 */
package com.dallenia.articles.ui.activities

import android.os.Bundle
import app.forms.BaseActivity
import com.dallenia.articles.ui.fragments.ArticlesFragment
import com.velvovan.app.R

/** The articles (screen 40): the article tabs and each tab's articles (ArticlesFragment). */
class ArticlesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing one, and replacing it would build a second.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, ArticlesFragment()).commit()
        }
    }
}

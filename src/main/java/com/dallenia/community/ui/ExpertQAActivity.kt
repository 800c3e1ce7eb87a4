package com.dallenia.community.ui

import android.os.Bundle
import app.forms.BaseActivity
import com.velvovan.app.R

/**
 * The expert Q&A (screens 59 and 60, the expert landing and expert links): hosts ExpertQnaFragment.
 */
class ExpertQAActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, ExpertQnaFragment.create()).commit()
        }
    }
}

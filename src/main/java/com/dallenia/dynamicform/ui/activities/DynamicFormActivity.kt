package com.dallenia.dynamicform.ui.activities

import android.os.Bundle
import app.forms.BaseActivity
import com.velvovan.app.R

/**
 * Base of the screens that show one dynamic form: the subclass puts its form fragment in the
 * container.
 */
abstract class DynamicFormActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dynamic_form)
        if (savedInstanceState == null) loadFormFragment()
    }

    abstract fun loadFormFragment()
}

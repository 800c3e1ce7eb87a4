/*
 * Shows a symptom fragment for the key passed in the intent, reading the key before the fragment
 * is built because the field is lateinit.
 */
package com.dallenia.tracker.ui

import android.os.Bundle
import app.forms.BaseActivity
import animation.replaceFragment
import app.core.tracker.R
import app.aldaren.SymptomsFragment as SymptomFragment

class HealingSymptomsActivity : BaseActivity() {

    private lateinit var key: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        readSymptomKey()
        showSymptomFragment(key)
    }

    private fun showSymptomFragment(symptomKey: String) {
        replaceFragment(
            R.id.container,
            SymptomFragment.newInstance(symptomKey)
        )
            .commit()
    }

    private fun readSymptomKey() {
        // A missing extra gives an empty key rather than null.
        key = intent?.getStringExtra("symptom_key")?: ""
    }

}

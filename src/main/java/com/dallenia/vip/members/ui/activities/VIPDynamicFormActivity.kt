/*
 * Hosts DynamicFormFragment for the form address in its intent. When a chained next form finishes,
 * this form ends with that form's result. Every builder in the companion goes through newIntent,
 * which stores only the address. The formParams variant adds the earlier values under
 * "form_params", which the formParams property reads back.
 */
package com.dallenia.vip.members.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.velvovan.app.R.id as Id
import com.velvovan.app.R.layout as LayoutIds
import vip.fragments.DynamicFormFragment

/**
 * The host of a VIP dynamic form (vip/fragments/DynamicFormFragment) at "dynamic_form_url"; a form
 * that follows another carries the earlier forms' values (formParams), sent again with its own.
 */
class VIPDynamicFormActivity : AppCompatActivity() {

    /**
     * The extra is read from the intent on each access. No extra, or a value that is not a
     * HashMap, gives null. The cast cannot check the key and value types, so the unchecked warning
     * is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    val formParams: HashMap<String, String>?
        get() = intent.getSerializableExtra("form_params") as? HashMap<String, String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_dynamic_form)
        // After recreation the fragment manager restores the fragment, so the fragment is added
        // only on first creation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(Id.container, DynamicFormFragment.newInstance(intent.getStringExtra("dynamic_form_url")))
                .commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The next form (502) finished: this one is done too, with its result.
        if (requestCode == 502 && resultCode == RESULT_OK) {
            // Passing data on hands the last form's result to the screen that opened this one. Any
            // other request code, or a result other than RESULT_OK, leaves this form open.
            setResult(RESULT_OK, data)
            finish()
        }
    }

    companion object {
        fun createIntent(context: Context, url: String?, showTickledImageView: Boolean, isSignUp: Boolean): Intent =
            newIntent(context, url, showTickledImageView)

        /**
         * A null formParams is put as a null extra, and the formParams property then reads null.
         */
        fun createIntent(context: Context, url: String?, showTickledImageView: Boolean, formParams: HashMap<String, String>?): Intent =
            newIntent(context, url, showTickledImageView).putExtra("form_params", formParams)

        fun getIntent(context: Context, url: String?, showTickledImageView: Boolean): Intent =
            newIntent(context, url, showTickledImageView)

        fun newIntent(context: Context, url: String?, showTickledImageView: Boolean): Intent =
            Intent(context, VIPDynamicFormActivity::class.java).putExtra("dynamic_form_url", url)
    }
}

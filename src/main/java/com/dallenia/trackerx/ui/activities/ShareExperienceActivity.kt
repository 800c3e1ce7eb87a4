/*
 * Shows a ShareExperienceFragment for a URL that arrives in an intent extra. Pressing back opens a
 * confirmation dialog instead of leaving at once. createIntent and readUrlExtra share the same
 * extra key. onCreate must read the extra before loading the fragment, because the url field is
 * lateinit.
 */
package com.dallenia.trackerx.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle

import animation.replaceFragment

import app.checklist.ShareExperienceFragment
import app.common2.TapAlertFragment
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds2
import com.velvovan.app.R.id as ViewIds

import com.dallenia.utils.activity.MainActivity2

class ShareExperienceActivity: MainActivity2() {
    private var shareFragment : ShareExperienceFragment? = null
    /**
     * Reading this before readUrlExtra throws UninitializedPropertyAccessException.
     */
    private lateinit var url: String
    private var dialog : TapAlertFragment? = null

    private fun loadFragment(url: String) {
        shareFragment = ShareExperienceFragment.newInstance(url)
        replaceFragment(ViewIds.container,ShareExperienceFragment.newInstance(url)).commit()
    }

    /**
     * Does not call super, so back never closes the screen directly, and only the dialog's
     * callback can finish it.
     */
    override fun onBackPressed() {
        val title = getString(StringIds2.community_confirmation_popup_title)
        val content =  getString(StringIds2.community_exit_form_msg)

        val leftBtn = getString(StringIds2.community_no)
        val rightBtn = getString(StringIds2.community_yes)

        val image = DrawableIds.ic_alert_post

        // Only the "button_secondary_secondary" command finishes the activity, and any other
        // command does nothing here.
        dialog = TapAlertFragment.newInstance(title,content,leftBtn,rightBtn,image){ command,data ->
            when(command){
                "button_secondary_secondary" -> {
                    finish()
                }
                else -> {

                }
            }
        }

        dialog?.show(this.supportFragmentManager, ShareExperienceActivity::class.java.simpleName)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_base)
        // Must run before loadFragment, which reads the url field.
        readUrlExtra()
        loadFragment(url)
    }

    private fun readUrlExtra() {
        // When the extra is missing, the fragment is created with an empty string.
        url = intent.getStringExtra(EXTRA_URL) ?: ""
    }

    companion object {

        private const val EXTRA_URL = "url"

        /**
         * Stores the URL under the same key that readUrlExtra reads.
         */
        fun createIntent(context: Context, url :String) : Intent {
            val intent = Intent(context, ShareExperienceActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            return intent
        }
    }
}

/*
 * Opens the proof upload form by placing a VipUploadProofFragment, built from three Intent extras,
 * into the container view.
 */
package com.dallenia.vip.members.ui.activities

import android.content.Context
import android.content.Intent
import com.dallenia.dynamicform.ui.activities.DynamicFormActivity
import fragment.VipUploadProofFragment
import resources.R

class VipUploadProofActivity : DynamicFormActivity() {


    /**
     * The four animations cover entering and exiting, plus the reverse pair used when going back.
     */
    override fun loadFormFragment() {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.anim_enter_from_right,
                R.anim.anim_exit_to_left,
                R.anim.anim_enter_from_left,
                R.anim.anim_exit_to_right
            )
            .s(
                R.id.container,
                VipUploadProofFragment.newInstance(
                    intent.getStringExtra("dynamic_form_url"),
                    intent.getStringExtra("campaign_id"),
                    intent.getStringExtra("user_id")
                )
            ).h(null).k()
    }

    companion object {

        /**
         * The extra keys written here must match those read in loadFormFragment; userId is
         * non-null here but is read back as a nullable String.
         */
        fun createIntent(
            context: Context,
            dynamicFormUrl: String?,
            campaignId: String?,
            userId: String,
        ): Intent {
            val i = Intent(context, VipUploadProofActivity::class.java)
            i.putExtra("dynamic_form_url", dynamicFormUrl)
            i.putExtra("campaign_id", campaignId)
            i.putExtra("user_id", userId)
            return i
        }
    }
}

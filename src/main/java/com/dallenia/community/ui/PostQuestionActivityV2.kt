package com.dallenia.community.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.community.callback.SybeZaListener
import app.forms.BaseActivity
import com.alrato.data.Result
import com.dallenia.community.utils.CommunityCardEventData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.velvovan.app.R

/**
 * Asks a question, or edits one (screen 9): hosts PostQuestionFragment with the extras it reads
 * from its arguments, and passes the GIF picked and the results of the photo booth and topic
 * picker on to it.
 */
class PostQuestionActivityV2 : BaseActivity(), SybeZaListener {

    private val fragment get() = supportFragmentManager.findFragmentById(R.id.container)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        // The form reads its limits from the remote config (a link or notification may open it first).
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        if (savedInstanceState == null) {
            val args = Bundle(intent.extras ?: Bundle())
            if (!args.containsKey("extra_identifier")) args.putInt("extra_identifier", -1)
            val fragment = PostQuestionFragment().apply { arguments = args }
            supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
        }
    }

    override fun onGifResult(result: Result?) {
        (fragment as? PostQuestionFragment)?.onGifSelected(result)
    }

    override fun onGifSelected(url: String) {}

    override fun onGifDismissed() {}

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        @JvmStatic
        fun start(context: Context, identifier: Int, isExpertQuestion: Boolean) {
            context.startActivity(
                Intent(context, PostQuestionActivityV2::class.java)
                    .putExtra("extra_identifier", identifier)
                    .putExtra("is_expert_question", isExpertQuestion)
            )
        }

        @JvmStatic
        fun startForEdit(context: Context, identifier: Int, eventData: CommunityCardEventData?, isExpertQuestion: Boolean) {
            context.startActivity(
                Intent(context, PostQuestionActivityV2::class.java)
                    .putExtra("extra_identifier", identifier)
                    .putExtra("is_expert_question", isExpertQuestion)
                    .putExtra("community_event_card_key", eventData)
            )
        }
    }
}

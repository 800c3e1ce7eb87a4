package com.dallenia.vip.members.ui.activities

import android.content.Context
import android.content.Intent
import com.dallenia.utils.activity.WebViewActivity

/** The VIP programme's "how it works" page, a web page with its title. */
class HowItWorksWebViewActivity : WebViewActivity() {
    companion object {
        fun createIntent(context: Context, url: String?, title: String?, showShare: Boolean): Intent =
            Intent(context, HowItWorksWebViewActivity::class.java).putExtra("url", url).putExtra("title", title)
                .putExtra("show_share_button", showShare)
    }
}

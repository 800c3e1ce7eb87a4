package com.dallenia.report.views.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.forms.BaseActivity
import app.report3.ReportFragment
import com.velvovan.app.R

/**
 * The report screen: hosts ReportFragment for one reported item (its id and type, "user",
 * "comment", "answer", ...) with the analytics map sent along with the report. A "user" report's id
 * is the user's; a user reported for one of their posts ("question_user", "answer_user") comes with both.
 */
class ReportActivity : BaseActivity() {

    companion object {
        fun newIntent(context: Context, id: Int?, type: String, eventMap: HashMap<String, Any>?): Intent =
            Intent(context, ReportActivity::class.java).putExtra("content_id", id ?: 0)
                .putExtra("report_type", type).putExtra("event_map", eventMap)

        fun createIntent(context: Context, id: Int?, type: String, eventMap: HashMap<String, Any>?) =
            newIntent(context, id, type, eventMap)

        fun newUserReportIntent(context: Context, userId: Int?, contentId: Int?, type: String, eventMap: HashMap<String, Any>?): Intent =
            newIntent(context, contentId, type, eventMap).putExtra("user_id", userId ?: 0)

        fun createUserReportIntent(context: Context, userId: Int?, contentId: Int?, type: String, eventMap: HashMap<String, Any>?) =
            newUserReportIntent(context, userId, contentId, type, eventMap)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        if (savedInstanceState == null) {
            val type = intent.getStringExtra("report_type")
            val id = intent.getIntExtra("content_id", 0)
            val eventMap = intent.getSerializableExtra("event_map") as HashMap<String, Any>?
            val fragment = when {
                intent.hasExtra("user_id") ->
                    ReportFragment.newUserContentInstance(intent.getIntExtra("user_id", 0), id, type, eventMap)
                type == "user" -> ReportFragment.newUserContentInstance(id, 0, type, eventMap)
                else -> ReportFragment.newContentInstance(id, type, eventMap)
            }
            supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
        }
    }
}

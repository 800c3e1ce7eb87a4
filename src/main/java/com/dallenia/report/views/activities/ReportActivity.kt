package com.dallenia.report.views.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.forms.BaseActivity
import app.report3.ReportFragment
import com.velvovan.app.R

/**
 * The report screen: hosts ReportFragment for one reported item (its id and type, "user",
 * "comment", "answer", ...) with the analytics map sent along with the report.
 */
class ReportActivity : BaseActivity() {

    companion object {
        fun newIntent(context: Context, id: Int?, type: String, eventMap: HashMap<String, Any>?): Intent =
            Intent(context, ReportActivity::class.java).putExtra("content_id", id ?: 0)
                .putExtra("report_type", type).putExtra("event_map", eventMap)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        if (savedInstanceState == null) {
            val fragment = ReportFragment.newContentInstance(
                intent.getIntExtra("content_id", 0), intent.getStringExtra("report_type"),
                intent.getSerializableExtra("event_map") as HashMap<String, Any>?
            )
            supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
        }
    }
}

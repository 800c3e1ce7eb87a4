/*
 * Row inviting the user to share an experience, with its fields set after construction. Its icon
 * comes from sourceId as a drawable resource, and a tap opens FeaturePrompt.
 */
package app.tracker.cards

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import androidx.fragment.app.FragmentManager
import app.engine.database.DB
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem
import app.util.storage.FeaturePrompt

class ShareExperienceRow : BaseRowItem() {

    lateinit var shareTitle: ObservableField<String>
    /**
     * Serves both as the drawable resource id in bindIcon and as the id handed to FeaturePrompt.
     */
    var sourceId: Int = 0
    lateinit var source: String
    var db: DB? = null
    lateinit var fragmentManager: FragmentManager

    /**
     * Does nothing while db is null. Otherwise, source and fragmentManager must already be
     * assigned, or reading them throws UninitializedPropertyAccessException.
     */
    fun onShare(view: View) {
        db?.let { FeaturePrompt.showFeaturePrompt(view.context, it, fragmentManager, source, sourceId) }
    }

    override fun getLayoutId(): Int = LayoutIds.row_tracker_share_experience

    companion object ShareExExpBinder {
        @JvmStatic
        fun bindIcon(view: AppCompatImageView, model: ShareExperienceRow) {
            view.setImageDrawable(ContextCompat.getDrawable(view.context, model.sourceId))
        }
    }

}

/*
 * Backs a bullet-list card whose first three bullets are always shown and whose remaining bullets
 * expand and collapse together. Three observable fields carry the state: buildList says whether
 * rows still need building, bulletsVisibility is shared by every bullet past the third, and
 * showAllVisibility drives the show-all control. fillBullets inflates one row per string and tags
 * the container with its model. onToggle and onSeeMore then only flip the shared visibility, so
 * expanding or collapsing needs no rebuild.
 */
package app.tracker.cards

import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import base.BaseRowItem
import actions.BabySnippetActions
import app.common2.DeepLinkRouter
import app.databinding.RowTxtBulletBinding
import app.prefs.TickledPrefs as AppPrefs
import com.velvovan.app.R.drawable as DrawableIds
import app.resources2.CymeVioAnalytics
import com.velvovan.app.R.layout as LayoutIds
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.button.MaterialButton
import com.dallenia.data.TargetMetaData
import com.dallenia.trackerx.data.models.BaseCardData

class BulletCardViewModel(
    val showToggle: Boolean,
    val position: Int,
    val mBulletData: BaseCardData<ArrayList<String>>,
    private val listener: BabySnippetActions?
) : BaseRowItem() {
    /**
     * Set true again in init even though the field already starts true; fillBullets clears it
     * after building the rows.
     */
    val buildList = ObservableBoolean(true)
    val bulletsVisibility = ObservableInt(View.GONE)
    val showAllVisibility: ObservableInt = ObservableInt(View.GONE)

    init {
        buildList.set(true)
        // A null data list counts as zero bullets. The show-all control starts visible only with
        // four or more bullets, e.g. 5 bullets give VISIBLE and 3 give GONE.
        if ((mBulletData.data?.size ?: 0) > 3) {
            showAllVisibility.set(View.VISIBLE)
        } else {
            showAllVisibility.set(View.GONE)
        }
        // Without the toggle the card is fully expanded from the start, overriding the show-all
        // choice above.
        if (!showToggle) {
            bulletsVisibility.set(View.VISIBLE)
            showAllVisibility.set(View.GONE)
        }
    }

    override fun getLayoutId() =
        LayoutIds.row_tracker_card_bulllet

    /**
     * Opens the gallery route with only the image set on the target data; a null or empty image
     * does nothing.
     */
    fun onImageClick(view: View) {
        if (!TextUtils.isEmpty(mBulletData.image)) {
            val targetData = TargetMetaData()
            targetData.image = mBulletData.image
            DeepLinkRouter.navigate(view.context, "gallery", targetData, false, "")
        }
    }

    /**
     * Only expands, never collapses, then hides show-all and records the tracker type in
     * analytics. The listener's dispatchClick runs 300 ms later through a Handler on the calling
     * thread's looper, and is skipped when there is no listener.
     */
    fun onSeeMore(view: View) {
        if (bulletsVisibility.get() == View.GONE) {
            bulletsVisibility.set(View.VISIBLE)
        }
        showAllVisibility.set(View.GONE)
        CymeVioAnalytics.trackTrackerShare(
            trackerType = AppPrefs.getTrackerType(view.context)
        )
        Handler().postDelayed({ listener?.dispatchClick(view) }, 300)
    }

    /**
     * Flips the shared visibility of bullets beyond the third; show-all is hidden after any
     * toggle.
     */
    fun onToggle(view: View) {
        if (bulletsVisibility.get() == View.GONE) {
            bulletsVisibility.set(View.VISIBLE)
        } else {
            bulletsVisibility.set(View.GONE)
        }
        showAllVisibility.set(View.GONE)
    }

    companion object BulletCardBindings {
        @JvmStatic
        fun fillBullets(container: LinearLayoutCompat, model: BulletCardViewModel) {
            val context = container.context
            // buildList is true only until the first fill. Later binds of the same model to the
            // container it filled keep the rows already there.
            if (model.buildList.get() || container.tag !== model) {
                container.removeAllViews()
            }
            if (container.childCount == 0 && context != null) {
                model.mBulletData.data?.let {
                    var bulletModel: BulletRowModel
                    for (item in it) {
                        // Bullets after the first three follow the expandable visibility
                        bulletModel = if (it.indexOf(item) > 2) {
                            BulletRowModel(
                                model.bulletsVisibility,
                                item
                            )
                        } else {
                            BulletRowModel(
                                ObservableInt(View.VISIBLE),
                                item
                            )
                        }
                        val binding = DataBindingUtil.inflate<RowTxtBulletBinding>(
                            LayoutInflater.from(context), LayoutIds.row_txt_bullet,
                            container, false
                        )
                        binding.setModel(bulletModel)
                        container.addView(binding.root)
                    }
                }
                // Reached also when the data list is null, leaving the container empty but still
                // marked as built for this model.
                model.buildList.set(false)
                container.tag = model
            }
        }

        /**
         * Hides the view for a null or empty image; otherwise Glide fits the image inside the
         * view, with placeholder_rect shown while loading and on error.
         */
        @JvmStatic
        fun loadImage(imageView: AppCompatImageView, model: BulletCardViewModel) {
            if (!TextUtils.isEmpty(model.mBulletData.image)) {
                imageView.setVisibility(View.VISIBLE)
                Glide.with(imageView).load(model.mBulletData.image).apply(
                    RequestOptions.fitCenterTransform().error(DrawableIds.placeholder_rect).placeholder(
                        DrawableIds.placeholder_rect)).into(imageView)
            } else {
                imageView.setVisibility(View.GONE)
            }

        }

        /**
         * The share icon shows only when the toggle is enabled and share is true; a null share
         * counts as false.
         */
        @JvmStatic
        fun setShareVisibility(imageView: AppCompatImageView, model: BulletCardViewModel) {
            if (model.showToggle) {
                if (model.mBulletData.share == true) {
                    imageView.setVisibility(View.VISIBLE)
                } else {
                    imageView.setVisibility(View.GONE)
                }
            } else {
                imageView.setVisibility(View.GONE)
            }
        }

        /**
         * The button is activated on every bind, whatever the model holds.
         */
        @JvmStatic
        fun activateButton(button: MaterialButton, model: BulletCardViewModel) {
            button.isActivated = true
        }
    }
}

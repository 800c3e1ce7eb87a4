/*
 * Backs a profile row for either an expected baby or a stored kid. The binder, called with the
 * row's image view, also fills the row's observable name and date texts, so those texts exist only
 * after binding. A track click hands the source type and entity to the key-value listener, while
 * opening the tracker builds an intent through the application's CoreApp with a tracker type of
 * baby or pregnant.
 */
package app.community.rows

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ObservableField
import app.engine.database.tracker.KidsEntity
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.RequestManager
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds
import core.CoreApp
import callback.KeyValueListener
import base.BaseRowItem
import app.prefs.TickledPrefs
import java.text.SimpleDateFormat
import java.util.Locale

class BabyTrackerModel(
    var isKid: Boolean,
    var entity: Any?,
    var sourceType: String,
    val listener: KeyValueListener,
    var requestManager: RequestManager
) :
    BaseRowItem() {
    /**
     * Set only by the binder, never by the constructor.
     */
    val nameText = ObservableField<String>()
    val dobText = ObservableField<String>()


    override fun getLayoutId(): Int {

        return LayoutIds.row_profile_baby_view
    }

    companion object BabyTrackerBinder {
        @JvmStatic
        fun bind(imageView: AppCompatImageView, model: BabyTrackerModel) {
            val ctx = imageView.getContext()
            if (model.isKid) {
                // The kid branch reads only the stored due date; if it is empty, neither text is
                // set and the image view is left untouched.
                if (!TextUtils.isEmpty(TickledPrefs.getDueDate(ctx))) {
                    model.nameText.set("Baby")
                    // The stored text is parsed as year-month-day and reformatted as unpadded day,
                    // short month name in the default locale and four-digit year, after the
                    // localized due-date label.
                    model.dobText.set(ctx.getString(StringIds.tracker_lbl_due_date) + ": " + SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(
                        SimpleDateFormat(
                            "yyyy-MM-dd", Locale.getDefault()
                        ).parse(TickledPrefs.getDueDate(ctx))
                    )
                    )


                }

            } else {
                if (model.entity != null) {
                    // In this branch entity must be a KidsEntity, or the cast throws.
                    val entity = model.entity as KidsEntity
                    model.nameText.set(entity.name)
                    // A null birth date leaves the date text as it was; an empty one shows the
                    // enter-birth-date hint instead of a formatted date.
                    if (entity.dob != null) {
                        if (entity.dob!!.length == 0) {
                            model.dobText.set(ctx.getString(StringIds.community_edit_profile_hint_enter_birth_date))
                        } else {
                            model.dobText.set(
                                ctx.getString(
                                    StringIds.community_edit_profile_birth_date
                                ) + ": " + SimpleDateFormat(
                                    "d MMM yyyy",
                                    Locale.getDefault()
                                ).format(
                                    SimpleDateFormat(
                                        "yyyy-MM-dd",
                                        Locale.getDefault()
                                    ).parse(entity.dob)
                                )
                            )
                        }
                    }

                    model.requestManager.load(entity.image)
                        .apply(
                            RequestOptions.circleCropTransform().error(DrawableIds.ic_kid_placeholder).placeholder(
                                DrawableIds.ic_kid_placeholder
                            )
                        )
                        .into(imageView)
                }
            }


        }

    }

    fun onTrackClick(view: View) {
        listener.onChanged(sourceType, entity)

    }

    /**
     * Only a source type of exactly Kid takes the baby path, which first saves the kid's id
     * through TickledPrefs as the last kid and needs a non-null kidId; every other value opens the
     * pregnancy tracker.
     */
    fun openTracker(view: View) {
        val ctx = view.getContext()

        val coreApp = ctx?.applicationContext as? CoreApp

        if (sourceType == "Kid") {
            val bundle = Bundle()
            val kidsEntity = entity as KidsEntity
            bundle.putString("tracker_type", "baby")
            TickledPrefs.setLastKidId(ctx!!, kidsEntity.kidId!!)
            ctx.startActivity(coreApp?.createIntent(38)?.putExtras(bundle))
        } else {
            val bundle = Bundle()
            bundle.putString("tracker_type", "pregnant")
            ctx.startActivity(coreApp?.createIntent(38)?.putExtras(bundle))
        }
    }

}

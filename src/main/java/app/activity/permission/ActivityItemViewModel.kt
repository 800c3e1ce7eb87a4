/*
 * Turns a nullable activity record into bindable fields for one list row: a title, a category,
 * text for up to three permissions and up to three badge icons. The init block runs once per
 * instance and copies every value immediately, so the fields do not follow later changes to the
 * entity. Any missing entity, permission or value becomes an empty string or an unset icon. The
 * companion's binding adapters size and fill the header image from the image field, and put a
 * badge drawable at the left of a text view.
 */
package app.activity.permission

import android.app.Activity
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import app.image.ImageLoader
import app.image.ImageRequest
import app.image.ImageShape
import androidx.core.content.res.ResourcesCompat as ResourceUtils
import com.dallenia.activities.data.entities.ActivityEntity

class ActivityItemViewModel(
    activity: Activity,
    activityEntity: ActivityEntity?,
    category: String
) : ViewModel() {

    var category: ObservableField<String> = ObservableField()
    var title: ObservableField<String> = ObservableField()
    var position: ObservableInt = ObservableInt(0)
    /**
     * Permission slots match list positions 0, 1 and 2; only the first two slots have a title
     * field.
     */
    var permission1Name: String = ""
    var permission1Description: String = ""
    var permission1Title: String = ""
    var permission2Name: String = ""
    var permission2Description: String = ""
    var permission2Title: String = ""
    var firstIcon: ObservableField<Drawable> = ObservableField()
    var secondIcon: ObservableField<Drawable> = ObservableField()
    var thirdIcon: ObservableField<Drawable> = ObservableField()
    var permission3Name: String = ""
    var permission3Description: String = ""
    /**
     * Filled from the name of the third permission, index 2, which has no slot of its own.
     */
    var subtitle: String = ""
    var image: String = ""


    init {
        activityEntity?.image.also {
            // A null entity or a null image both leave an empty string, so the loader is never
            // given a null URL.
            image = it ?: ""
        }
        // getOrNull returns null for a short or missing list, so an entity with one permission
        // leaves slots 2 and 3 as empty strings.
        permission1Name = activityEntity?.permissionEntities?.getOrNull(0)?.permissionName ?: ""
        permission1Description = activityEntity?.permissionEntities?.getOrNull(0)?.description ?: ""
        permission1Title = activityEntity?.permissionEntities?.getOrNull(0)?.name ?: ""
        permission2Name = activityEntity?.permissionEntities?.getOrNull(1)?.permissionName ?: ""
        permission2Description = activityEntity?.permissionEntities?.getOrNull(1)?.description ?: ""
        permission2Title = activityEntity?.permissionEntities?.getOrNull(1)?.name ?: ""
        permission3Name = activityEntity?.permissionEntities?.getOrNull(2)?.permissionName ?: ""
        permission3Description = activityEntity?.permissionEntities?.getOrNull(2)?.description ?: ""
        subtitle = activityEntity?.permissionEntities?.getOrNull(2)?.name ?: ""

        this.category.set(category)
        title.set(activityEntity?.name ?: "")

        // One variable is reused for all three badges; each icon is set just after its own lookup,
        // so no value carries over between badges.
        var drawableImg: Drawable?
        val badge = activityEntity?.permissionEntities?.getOrNull(0)?.badge ?: 0
        // A badge of 0 or less means no icon, so the field stays unset and the bound view shows no
        // drawable.
        if (badge > 0) {
            // The badge is used as a drawable resource id and is resolved against the activity's
            // theme.
            drawableImg = activity.resources?.let {
                ResourceUtils.getDrawable(
                    it,
                    badge, activity.theme
                )
            }
            firstIcon.set(drawableImg)
        }

        val badge2 = activityEntity?.permissionEntities?.getOrNull(1)?.badge ?: 0
            if (badge2 > 0) {
            drawableImg = activity.resources?.let {
                ResourceUtils.getDrawable(
                    it,
                    badge2, activity.theme
                )
            }
            secondIcon.set(drawableImg)
            }

        val badge3 = activityEntity?.permissionEntities?.getOrNull(2)?.badge ?: 0
            if (badge3 > 0) {
            drawableImg = activity.resources?.let {
                ResourceUtils.getDrawable(
                    it,
                    badge3, activity.theme
                )
            }
            thirdIcon.set(drawableImg)
        }

    }


    companion object BindingAdapters {
        @JvmStatic
        @BindingAdapter("imageUrl")
        fun loadImage(view: AppCompatImageView, item: ActivityItemViewModel?) {
            val context = view.context
            // Full screen width at a 4:3 aspect ratio
            view.layoutParams.width = context.getResources().getDisplayMetrics().widthPixels
            // With a screen 1080 px wide, the view becomes 1080 x 810 px.
            view.layoutParams.height =
                (context.getResources().getDisplayMetrics().widthPixels * 0.75).toInt()
            // A null item still resizes the view but starts no image load.
            item?.let {
                ImageLoader.load(
                    ImageRequest.ImageRequestBuilder()
                        .url(it.image)
                        .target(view)
                        .shape(ImageShape.RECTANGLE)
                        .build()
                )
            }
        }

        @JvmStatic
        @BindingAdapter("leftDrawable")
        fun setLeftDrawable(view: AppCompatTextView, drawable: Drawable?) {
            view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            // The gap is 20 raw pixels and is not scaled for screen density.
            view.compoundDrawablePadding = 20
        }
    }
}

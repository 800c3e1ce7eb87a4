/*
 * Data-binding adapters that load images into views with Glide, plus helpers for topic-based
 * visibility and clickable links. bindImage, loadUserImage and loadSquareImage share one pattern:
 * a null url leaves the view untouched, an empty url clears the bitmap, and any other url is
 * loaded with the same drawable as placeholder and error. bindImage goes through loadImageSource,
 * which also accepts inline base64 data and local file paths.
 */
package app.community.ui

import android.graphics.Color
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import app.common2.BitmapHelper
import app.common2.UrlLinkMovementMethod
import com.velvovan.app.R.drawable as DrawableIds
import app.log.Logger
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import java.io.File

object ImageBindings {

    /**
     * Loads [imageUrl] into the [AppCompatImageView]; an empty url clears the image.
     */
    @JvmStatic
    fun bindImage(view: AppCompatImageView, imageUrl: String?) {
        // A null url changes neither the image nor the visibility; a non-null one first makes the
        // view visible.
        if (imageUrl != null) {
            view.visibility = View.VISIBLE
            if (TextUtils.isEmpty(imageUrl)) {
                view.setImageBitmap(null)
            } else {
                Logger.log("AppBindings", "imageUrl => %s", imageUrl)
                loadImageSource(view, imageUrl)
            }
        }
    }

    @JvmStatic
    @BindingAdapter(
        value = ["app:imageUrl2", "app:imageWidth2", "app:imageHeight2"],
        requireAll = false
    )
    /**
     * Center-crops the image, using placeholder_rect while loading and on error.
     */
    fun loadGlideImage(view: ImageView, imageUrl: String?, width: Int, height: Int) {
        Glide.with(view.context).load(imageUrl)
            .apply(RequestOptions().centerCrop().error(DrawableIds.placeholder_rect)
                .placeholder(DrawableIds.placeholder_rect)).into(view)
    }

    @JvmStatic
    @BindingAdapter("app:userImageUrl")
    fun loadUserImage(view: ImageView, imageUrl: String?) {
        if (imageUrl != null) {
            view.visibility = View.VISIBLE
            // Crops the user image to a circle, with ic_user_image while loading and on error.
            if (TextUtils.isEmpty(imageUrl)) view.setImageBitmap(null) else Glide.with(view.context)
                .load(imageUrl).apply(
                RequestOptions.circleCropTransform()
                    .error(DrawableIds.ic_user_image)
                    .placeholder(DrawableIds.ic_user_image)
            )
                .into(view)
        }
    }


    @JvmStatic
    @BindingAdapter("app:squareImageUrl2")
    fun loadSquareImage(view: ImageView, imageUrl: String?) {
        if (imageUrl != null) {
            view.visibility = View.VISIBLE
            if (TextUtils.isEmpty(imageUrl)) {
                view.setImageBitmap(null)
                // Unlike the other adapters, an empty url also hides the view, overriding the
                // VISIBLE set just above.
                view.visibility = View.GONE
            } else Glide.with(view.context).load(imageUrl).apply(
                RequestOptions().error(
                    DrawableIds.placeholder_square
                ).placeholder(DrawableIds.placeholder_square)
            )
                .into(view)
        }
    }

    /**
     * Hides [layout] for topics and shows it for every other type.
     */
    @JvmStatic
    @BindingAdapter("app:hideIfFollowTopic")
    fun setVisibilityForTopic(layout: View, topic: String?) {
        // A null topic is not equal to "topic", so it shows the layout.
        if (topic != "topic") {
            layout.visibility = View.VISIBLE
        } else {
            layout.visibility = View.GONE
        }
    }

    @JvmStatic
    @BindingAdapter("setupLinks")
    fun setupLinks(textView: TextView, text: SpannableString?) {
        // Installs the link movement method so link spans respond to taps, with a transparent
        // highlight so a tap leaves no colored background.
        textView.movementMethod = UrlLinkMovementMethod()
        textView.highlightColor = Color.TRANSPARENT
        textView.linksClickable = true
    }

    fun loadImageSource(view: ImageView, imageUrl: String) {
        // Any url starting with "data" is treated as inline base64: the part after the first comma
        // goes to BitmapHelper, so "data:image/png;base64,XYZ" passes "XYZ"; with no comma indexOf
        // gives -1 and the whole string is passed. The grey circle shows until BitmapHelper sets
        // the image.
        if (imageUrl.startsWith("data")) {
            // its a base64 image
            view.setImageResource(DrawableIds.ic_circle_grey_24dp)

            BitmapHelper.loadBase64Image(
                view.context,
                imageUrl.substring(imageUrl.indexOf(",") + 1),
                view
            )
        } else {
            // A path that exists on disk is loaded as a File; anything else goes to Glide as a url
            // string, both with a circle crop.
            val file = File(imageUrl)
            // To load files directly.
            if (file.exists()) {
                Glide.with(view.context)
                    .load(file)
                    .apply(
                        RequestOptions.circleCropTransform()
                            .error(DrawableIds.ic_placeholder_circle)
                            .placeholder(DrawableIds.ic_placeholder_circle)
                    )
                    .into(view)
            } else {
                Glide.with(view.context)
                    .load(imageUrl)
                    .apply(
                        RequestOptions.circleCropTransform()
                            .error(DrawableIds.ic_placeholder_circle)
                            .placeholder(DrawableIds.ic_placeholder_circle)
                    )
                    .into(view)
            }
        }
    }
}

/*
 * Wraps one ParentTownPreviewUrl so it can be read from and written to JSON with Moshi and passed
 * between Android components as a Parcelable. Its companion also holds a static helper that loads
 * a web image into an ImageView with Glide.
 */
package com.dallenia.community.viewholders

import android.os.Parcelable
import android.widget.ImageView

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

import com.velvovan.app.R.drawable as Drawables

import com.bumptech.glide.request.RequestOptions

import com.bumptech.glide.Glide
import com.dallenia.community.data.dtos.ParentTownPreviewUrl

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Keep
@Parcelize
data class PreviewUrlModel(
    var parentTownPreviewUrl: ParentTownPreviewUrl
) : Parcelable {

    companion object {
        // Loads the image at the given url, showing the square placeholder while loading and on error
        @JvmStatic
        fun loadAppImageFromWeb(imageView: ImageView, url: String?) {
            // The image is center-cropped, so it fills the view and any overflow is cut off.
            Glide.with(imageView.context).load(url)
                .apply(
                    RequestOptions.centerCropTransform().placeholder(Drawables.placeholder_square)
                        .error(Drawables.placeholder_square)
                )
                .into(imageView)
        }
    }
}

/*
 * Feed row for a video post. It marks its post state as a video post shown as an article card, and
 * a click opens the YouTube player screen. A static binding adapter loads the video thumbnail
 * cropped to the feed image size.
 */
package app.community.rows

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.ids.CommunityAnalytics
import jp.wasabeef.glide.transformations.CropTransformation as CropTransform
import com.bumptech.glide.request.RequestOptions as GlideRequestOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.dallenia.community.data.models.feed.VideoFeed
import com.dallenia.community.ui.YoutubeVideoActivity

class CommunityVideoRowModel constructor(
        mFragment: Fragment,
        private val mIndex: Int,
        val videoFeed: VideoFeed,
        private val sourceTag: String?
) :
        PostStateModel(mFragment, mIndex, videoFeed, sourceTag ?: "") {

    /**
     * This runs after the PostStateModel constructor, so these values replace whatever it set;
     * cardType changes only when postState is non-null.
     */
    init {
        postType = "video"
        postState?.let {
            it.cardType = "article"
        }
    }

    fun onVideoClick(view: View) {
        // Inside this lambda, videoFeed names the video, not the feed. A feed without a video
        // makes the click do nothing, not even the analytics call.
        videoFeed.video?.let { videoFeed ->
            CommunityAnalytics.trackFeedVideoClick(getCurrentTopic())
            val intent = Intent(view.context, YoutubeVideoActivity::class.java).apply {
                // The flag is needed because starting an activity from a context that is not an
                // Activity requires NEW_TASK.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("kb", videoFeed.videoId())
            }
            view.context.startActivity(intent)
        }
    }


    companion object VideoRowBinder {

        @JvmStatic
        fun loadThumbnail(imageView: ImageView, videoModel: CommunityVideoRowModel) {
            val parentTownVideo = videoModel.videoFeed.video
            parentTownVideo?.let { video ->
                val sizes = PostStateModel.getFeedImageSize(imageView.context)
                val cScaleType = CropTransform(sizes[0], sizes[1], CropTransform.CropType.TOP)
                Glide.with(imageView)
                        .load(video.videoThumbnail)
                        .apply(
                                GlideRequestOptions.bitmapTransform(cScaleType)
                                        .priority(Priority.HIGH)
                        )
                        .into(imageView)
            }
        }
    }
}

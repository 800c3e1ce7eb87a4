/*
 * Backs a job card row and forwards its taps. Apply and details taps go to the JobClickListener
 * with the job's id, using "-1" when it has none. A share tap opens a text-share chooser with the
 * published link. The companion's static methods each take a view and a possibly null presenter
 * and fill that view from the job. Icon and thumbnail leave the view untouched when there is no
 * presenter. Text bindings clear the view's text instead.
 */
package app.interactions

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import base.BaseRowItem
import com.bumptech.glide.RequestManager
import com.dallenia.vip.members.data.models.VIPJob
import com.google.android.material.button.MaterialButton
import com.velvovan.app.R
import listeners.JobClickListener

/**
 * A content creator job card (abstract_job_detail, JobDetailBinding). A published job
 * ([canApply]) shows its share button and call to action, a job still open its details button.
 */
class JobPresenter(
    val job: VIPJob,
    private val requestManager: RequestManager,
    private val listener: JobClickListener,
    private val published: Boolean
) : BaseRowItem() {

    override fun getLayoutId() = R.layout.abstract_job_detail

    /**
     * Simply reports the published flag given at construction.
     */
    fun canApply() = published

    /**
     * A job without an id still reaches the listener, as "-1".
     */
    fun onApplyClick(view: View) = listener.onJobAction(job.id ?: "-1", job.category, job.previewLink)

    fun onDetailsClick(view: View) = listener.openJobDetail(job.id ?: "-1", job.category)

    fun onShareClick(view: View) {
        val link = job.publishedLink
        // A null or empty link makes the tap do nothing.
        if (link.isNullOrEmpty()) return
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
        // The chooser is titled with the job name and started from the tapped view's context.
        view.context.startActivity(Intent.createChooser(send, job.jobName))
    }

    companion object {
        @JvmStatic
        fun bindButton(button: MaterialButton, presenter: JobPresenter?) {
            // The button is activated whatever the color.
            button.isActivated = true
            // The background changes only for a non-empty string Color.parseColor accepts, such as
            // "#FF5722". A value like "#12" throws inside runCatching and becomes null, so the
            // background stays as it was.
            presenter?.job?.ctaDetails?.ctaBgColor?.takeIf { it.isNotEmpty() }?.let { runCatching { Color.parseColor(it) }.getOrNull() }?.let { button.setBackgroundColor(it) }
        }

        @JvmStatic
        fun bindIcon(view: AppCompatImageView, presenter: JobPresenter?) {
            presenter ?: return
            presenter.requestManager.load(presenter.job.logo).placeholder(R.drawable.ic_placeholder_circle).into(view)
        }

        @JvmStatic
        fun bindThumbnail(view: ImageView, presenter: JobPresenter?) {
            presenter ?: return
            presenter.requestManager.load(presenter.job.jobImage).placeholder(R.drawable.placeholder_rect).into(view)
        }

        @JvmStatic
        fun bindDuration(view: AppCompatTextView, presenter: JobPresenter?) {
            // A null presenter or job clears the text.
            view.text = presenter?.job?.durationText
        }

        /** The deadline, with its comment when there is one. */
        @JvmStatic
        fun bindDate(view: AppCompatTextView, presenter: JobPresenter?) {
            val job = presenter?.job
            // Null and empty parts are dropped before joining: with date "A" and comment "B" the
            // text is "A · B"; with only "A" it is "A".
            view.text = listOfNotNull(job?.deadlineDate, job?.deadlineComments).filter { it.isNotEmpty() }.joinToString(" · ")
            // With neither part present the text is empty and the row is hidden.
            view.visibility = if (view.text.isEmpty()) View.GONE else View.VISIBLE
        }

        @JvmStatic
        fun bindPrice(view: AppCompatTextView, presenter: JobPresenter?) {
            view.text = presenter?.job?.paymentString
        }

        @JvmStatic
        fun bindCta(view: AppCompatTextView, presenter: JobPresenter?) {
            // The same color parsing as bindButton, applied to the text instead of the background.
            presenter?.job?.ctaDetails?.ctaBgColor?.takeIf { it.isNotEmpty() }?.let { runCatching { Color.parseColor(it) }.getOrNull() }?.let { view.setTextColor(it) }
        }
    }
}

/*
 * Sends the ask form's screen view, submit and click events through the analytics singletons.
 */
package posting

import app.analytics2.AnalyticsTracker
import app.analytics2.AnalyticsManager

/** The ask form's analytics events. */
object PostEvents {
    fun trackExpertScreenView(className: String) = AnalyticsTracker.trackScreenView("Expert Post Compose", className)

    /**
     * The flags and the attachment type are sent as strings: for example, true becomes "true" and
     * 2 becomes "2".
     */
    fun trackPostSubmitted(anonymous: Boolean, nsfw: Boolean, groupId: String, groupName: String, attachmentType: Int) {
        AnalyticsManager.newEvent().setEventName("PT Post Submit")
            .putString("is_anonymous", anonymous.toString()).putString("is_nsfw", nsfw.toString())
            .putString("topic_id", groupId).putString("topic_name", groupName)
            .putString("attachment_type", attachmentType.toString()).send()
    }

    fun trackChangeTopicClicked() = click("change topic")

    fun trackSimilarQuestionsClicked() = click("similar questions")

    fun trackAttachmentClicked(type: String) = click(type)

    /**
     * All click events share one event name and differ only in their target value.
     */
    private fun click(target: String) = AnalyticsManager.newEvent().setEventName("PT Click").putString("target", target).send()
}

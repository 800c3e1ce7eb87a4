package listeners

/** What a content creator job card asks its list to open. */
interface JobClickListener {
    /** The job's details, with its [category]. */
    fun openJobDetail(id: String, category: String?)

    /** The card's action, with the job's [category] and the link of its submitted preview. */
    fun onJobAction(id: String, category: String?, previewLink: String?)
}

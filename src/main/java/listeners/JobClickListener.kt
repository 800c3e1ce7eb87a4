package listeners

/** What a content creator job card asks its list to open. */
interface JobClickListener {
    /** The job's details; [eid] is its category. */
    fun openJobDetail(id: String, eid: String?)

    /** The card's action: [full] is the job's category, [eid] the link of its submitted preview. */
    fun onJobAction(id: String, full: String?, eid: String?)
}

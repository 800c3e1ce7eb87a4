package listeners

/** What the VIP profile page's rows ask it to open. */
interface EditProfileListener {
    /** The dynamic form behind a profile section's target url. */
    fun openDynamicForm(targetUrl: String)

    fun openCreditHistory(isHistoryTab: Boolean)

    fun openRedeemCredit(isRedeemTab: Boolean)
}

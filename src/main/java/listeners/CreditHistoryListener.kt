package listeners

/** Taps on the VIP credit history rows. */
interface CreditHistoryListener {
    /** A redeemed row's e-voucher, by its id. */
    fun onEVoucherClick(voucherId: Int)
}

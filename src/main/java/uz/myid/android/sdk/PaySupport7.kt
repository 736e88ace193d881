package uz.myid.android.sdk

/*
 * Names the payment screens of part PAY2 use, written from their callers.
 */

/** The pay screen built from a check, its recipient and the check request (CashbackFieldsHandler, ClickDispatcher3). */
typealias PayFragment2 = PayFragment

/** Leaves the pay screen the way the system back button does. */
fun PayFragment.navigateBack() {
    requireActivity().onBackPressedDispatcher.onBackPressed()
}

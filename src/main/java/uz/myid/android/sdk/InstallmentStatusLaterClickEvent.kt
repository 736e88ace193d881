/*
 * An installment analytics event with no params, sent with the "store" and "inst" arguments.
 */
package uz.myid.android.sdk

class InstallmentStatusLaterClickEvent : AnalyticsEvent2(4, "inst_status_later_click", "Installment")
{

    override fun track(store: AnalyticsStore) {
        dispatchMessage(store, "store", "inst")
    }
}

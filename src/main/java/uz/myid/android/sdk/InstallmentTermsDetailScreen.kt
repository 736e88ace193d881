/*
 * Analytics event for the installment terms detail view, dispatched with "store" and "inst".
 */
package uz.myid.android.sdk

class InstallmentTermsDetailScreen : AnalyticsEvent2(4, "inst_terms_detail_view", "Installment") {

    override fun track(ms: AnalyticsStore) {
        dispatchMessage(ms, "store", "inst")
    }
}

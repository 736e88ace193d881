/*
 * Analytics event for the microloan form continue click that passes a store/microloan pair when
 * tracked.
 */
package uz.myid.android.sdk

class MicroloanFormContinueAnalyticsEvent :
    AnalyticsEvent2(4, "microloan_form_continue_click", "Microloan") {

    override fun track(params: AnalyticsStore) {
        params.dispatchMessage("store", "microloan")
    }
}

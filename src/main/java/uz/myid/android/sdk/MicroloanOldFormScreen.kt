/*
 * Analytics event for viewing the old microloan form; track passes "store" and "microloan" to the
 * params' dispatchMessage.
 */
package uz.myid.android.sdk

class MicroloanOldFormScreen : AnalyticsEvent2(
        4,
        name = "microloan_form_old_view",
        screenName = "Microloan"
    ) {

        override fun track(params: AnalyticsStore) {
            params.dispatchMessage("store", "microloan")
        }
    }

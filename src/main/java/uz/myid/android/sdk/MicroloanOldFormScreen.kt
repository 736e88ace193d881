package uz.myid.android.sdk

/**
 * Analytics event for the old microloan form screen.
 */
class MicroloanOldFormScreen : AnalyticsEvent2(
        4,
        screenName = "microloan_form_old_view",
        category = "Microloan"
    ) {

        /**
         * Every event carries store set to microloan.
         */
        override fun fillParams(params: EventParams) {
            params.put("store", "microloan")
        }
    }

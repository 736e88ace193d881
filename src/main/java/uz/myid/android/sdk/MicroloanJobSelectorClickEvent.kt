/*
 * Analytics event for the microloan form's job selector click; tracking dispatches it to the given
 * store.
 */
package uz.myid.android.sdk

import org.jetbrains.annotations.NotNull

class MicroloanJobSelectorClickEvent : AnalyticsEvent2(4, "microloan_form_job_selector_click", "Microloan") {

    override fun track(@NotNull store: AnalyticsStore) {
        dispatchMessage(store, "store", "microloan")
    }
}

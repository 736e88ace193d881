/*
 * Analytics event with fixed constructor arguments; its track sends one "store" message tagged
 * deposit_other_pop_up to the client.
 */
package uz.myid.android.sdk

class DepositOtherPopUpEvent:AnalyticsEvent2(4, "deposit_other_pop_up_show", "Deposit") {
    override fun track(client: AnalyticsStore) {
        dispatchMessage(client, "store", "deposit_other_pop_up")
    }
}

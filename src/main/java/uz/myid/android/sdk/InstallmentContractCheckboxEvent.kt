package uz.myid.android.sdk

/**
 * Analytics event for the installment contract checkbox click. Its params pass installmentIndex
 * under the name is_accepted, and track dispatches a "store"/"inst" message to the given
 * AnalyticsStore.
 */
class InstallmentContractCheckboxEvent(
    val installmentIndex: Int,
) : AnalyticsEvent2(
    type = 4,
    name = "inst_status_contract_checkbox_click",
    screenName = "Installment"
) {
    override val params: (MessageSink.() -> Unit) = {
        setNamedValue(installmentIndex, "is_accepted")
    }

    override fun track(store: AnalyticsStore) {
        store.dispatchMessage("store", "inst")
    }
}

package uz.myid.android.sdk

class InstallmentContractCheckboxEvent(
    val installmentIndex: Int,
) : AnalyticsEvent2(
    action = 4,
    event = "inst_status_contract_checkbox_click",
    category = "Installment"
) {
    /**
     * The click records installmentIndex under the "is_accepted" key.
     */
    override val clickAction: (MessageSink.() -> Unit) = {
        setNamedValue(installmentIndex, "is_accepted")
    }

    override fun logEvent(store: AnalyticsStore) {
        store.dispatchMessage("store", "inst")
    }
}

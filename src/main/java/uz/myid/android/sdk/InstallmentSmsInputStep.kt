package uz.myid.android.sdk

class InstallmentSmsInputStep(
    val installmentNumber: Int,
) : AnalyticsEvent2(
    metric = 4,
    action = "inst_sms_input",
    category = "Installment"
) {

    /**
     * Records installmentNumber under the "is_valid" key.
     */
    override val configurator: EventParams.() -> Unit = {
        eq(installmentNumber, "is_valid")
    }

    /**
     * Sends the "store" message to the "inst" store whenever this event is tagged.
     */
    override fun tagStore(store: AnalyticsStore) {
        store.dispatchMessage(
            store = "inst",
            message = "store"
        )
    }
}

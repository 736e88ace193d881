/*
 * Installment SMS-input analytics event: params store installmentNumber under is_valid, and track
 * dispatches the value inst with the key store.
 */
package uz.myid.android.sdk

class InstallmentSmsInputStep(
    val installmentNumber: Int,
) : AnalyticsEvent2(
    type = 4,
    name = "inst_sms_input",
    screenName = "Installment"
) {

    override val params: EventParams.() -> Unit = {
        setNamedValue(installmentNumber, "is_valid")
    }

    override fun track(store: AnalyticsStore) {
        store.dispatchMessage(
            value = "inst",
            key = "store"
        )
    }
}

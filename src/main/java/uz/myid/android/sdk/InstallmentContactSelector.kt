/*
 * Installment analytics event that reports the constructor's type as its "contact" value.
 */
package uz.myid.android.sdk

internal class InstallmentContactSelector(type: Int) : AnalyticsEvent2(
    4,
    "inst4_contact_who_selector_select",
    "Installment",
) {
    override val params: MessageSink.() -> Unit = {
        setNamedValue(type, "contact")
    }
}

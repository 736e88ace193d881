/*
 * Analytics event for a tap on the installment contact bar, recording the contact id under
 * "contact".
 */
package uz.myid.android.sdk

class InstallmentContactEvent(
    contactId: Int,
) : AnalyticsEvent2(
    4,
    name = "inst4_contact_who_bar_click",
    screenName = "Installment"
) {
    override val params: EventParams.() -> Unit = { setNamedValue(contactId, "contact") }
}

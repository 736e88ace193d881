package uz.myid.android.sdk

class InstallmentContactEvent(
    contactId: Int,
) : AnalyticsEvent2(
    4,
    logId = "inst4_contact_who_bar_click",
    category = "Installment"
) {
    /**
     * Adds the contact id to the event parameters under the key "contact".
     */
    override val action: EventParams.() -> Unit = { name(contactId, "contact") }
}

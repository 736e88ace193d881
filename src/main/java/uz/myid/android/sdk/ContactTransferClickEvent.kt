package uz.myid.android.sdk

/** The continue button of the transfer-to-contact screen was tapped. */
class ContactTransferClickEvent : AnalyticsEvent2(4, "contact_transfer_click", "Contact transfer")

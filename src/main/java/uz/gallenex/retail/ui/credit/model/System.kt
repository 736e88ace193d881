package uz.gallenex.retail.ui.credit.model

import uz.myid.android.sdk.Jm4

/**
 * Jm4 supplies each field's serialized key; unique_id, device_id, cardPAN and language may be
 * absent, while the other fields are required.
 */
data class System(
    @Jm4("unique_id") val unique_id: String?,
    @Jm4("device_id") val device_id: String?,
    @Jm4("cardPAN") val cardPAN: String?,
    @Jm4("process_name") val process_name: String,
    @Jm4("loan_date") val loan_date: String,
    @Jm4("application_status") val application_status: Int,
    @Jm4("language") val language: String? = null,
    @Jm4("reasonMsg") val reasonMsg: String? = null,
    @Jm4("reasonMsgUZ") val reasonMsgUZ: String? = null,
    @Jm4("reasonMsgEN") val reasonMsgEN: String? = null,
    @Jm4("merchant") val merchant: String? = null
)

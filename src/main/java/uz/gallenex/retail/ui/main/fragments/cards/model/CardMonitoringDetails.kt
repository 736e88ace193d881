package uz.gallenex.retail.ui.main.fragments.cards.model

import java.io.Serializable
import uz.myid.android.sdk.Jm4

/**
 * Every field is nullable, so any key may be absent from the payload. Serializable needs
 * CardMonitoringHistory to be Serializable too, or serializing a non-null histories list fails.
 */
data class CardMonitoringDetails(
    @Jm4("id") val id: Long?,
    @Jm4("pan") val pan: String?,
    @Jm4("token") val token: String?,
    @Jm4("cardAccount") val cardAccount: String?,
    @Jm4("fio") val fio: String?,
    @Jm4("beginDate") val beginDate: String?,
    @Jm4("endDate") val endDate: String?,
    @Jm4("expDate") val expDate: String?,
    @Jm4("subscribedDate") val subscribedDate: String?,
    @Jm4("regDate") val regDate: String?,
    @Jm4("isActive") val isActive: Boolean?,
    @Jm4("hasHistory") val hasHistory: Boolean?,
    @Jm4("isPaid") val isPaid: Boolean?,
    @Jm4("histories") val histories: ArrayList<CardMonitoringHistory>?,
) : Serializable

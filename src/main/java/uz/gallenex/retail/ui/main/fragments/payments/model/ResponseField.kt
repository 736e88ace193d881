package uz.gallenex.retail.ui.main.fragments.payments.model

import uz.myid.android.sdk.Jm4

/**
 * Every field except id may be null, including labels, unlike titles elsewhere.
 */
data class ResponseField(
    @Jm4("id") val id: Long,
    @Jm4("name") val name: String?,
    @Jm4("visibility") val visibility: String?,
    @Jm4("ord") val ord: Int?,
    @Jm4("recipientId") val recipientId: Long?,
    @Jm4("requestType") val requestType: String?,
    @Jm4("labels") val labels: RecipientNames?
)

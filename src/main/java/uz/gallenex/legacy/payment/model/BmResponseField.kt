package uz.gallenex.legacy.payment.model

import uz.myid.android.sdk.Jm4

/**
 * Every field but id and labels may be absent, so callers must handle nulls.
 */
data class BmResponseField(
    @Jm4("id")
    val id: Long,
    @Jm4("name")
    val name: String?,
    @Jm4("visibility")
    val visibility: String?,
    @Jm4("ord")
    val ord: Int?,
    @Jm4("recipientId")
    val recipientId: Long?,
    @Jm4("requestType")
    val requestType: String?,
    @Jm4("labels")
    val labels: Names
)

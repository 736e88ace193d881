package uz.gallenex.retail.ui.main.fragments.p2p.model

import uz.myid.android.sdk.Jm4

/**
 * id is the only non-null field. Callers must handle a null limitAmount, month or timestamp.
 */
data class TransactionLimitModel(
    @Jm4("id") val id: Long,
    @Jm4("username") val username: String?,
    @Jm4("limitAmount") val limitAmount: Double?,
    @Jm4("month") val month: Int?,
    @Jm4("createTime") val createTime: String?,
    @Jm4("updatedTime") val updatedTime: String?,
)

/*
 * Gson maps a limit record to a required Long id plus nullable username, limitAmount, month and
 * two timestamp Strings.
 */
package uz.gallenex.retail.ui.main.fragments.p2p.model

import com.google.gson.annotations.SerializedName


/**
 * Only id is non-null; month is an Int, and both times stay as Strings.
 */
data class TransactionLimitModel(
    @SerializedName("id") val id: Long,
    @SerializedName("username") val username: String?,
    @SerializedName("limitAmount") val limitAmount: Double?,
    @SerializedName("month") val month: Int?,
    @SerializedName("createTime") val createTime: String?,
    @SerializedName("updatedTime") val updatedTime: String?,
)

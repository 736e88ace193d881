/*
 * A credit-permission response decoded with kotlinx.serialization. Every field is nullable and
 * private, so it can only be read inside this class.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class BankProductCreditPermission(
    @SerialName("clientType") private val clientType: String?,
    @SerialName("dayLeft") private val dayLeft: String?,
    @SerialName("isBlocked") private val isBlocked: Boolean?,
    @SerialName("unblockDate") private val unblockDate: String?
) : ResponseModel

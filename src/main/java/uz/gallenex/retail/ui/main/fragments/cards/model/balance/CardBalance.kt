/*
 * Holds one card's balance lookup result. Every field is nullable, so callers must handle each one
 * missing.
 */
package uz.gallenex.retail.ui.main.fragments.cards.model.balance

import uz.myid.android.sdk.SerializedName

data class CardBalance(
    @SerializedName("tokenOrPan")
    val tokenOrPan: String?,
    @SerializedName("balance")
    val balance: Double?,
    @SerializedName("active")
    val active: Boolean?,
    @SerializedName("statusCode")
    val statusCode: String?,
    @SerializedName("phoneNumber")
    val phoneNumber: String?,
)

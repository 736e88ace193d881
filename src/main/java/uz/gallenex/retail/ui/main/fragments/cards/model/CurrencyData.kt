/*
 * Pairs a nullable account number and currency with a mutable selection flag that defaults to
 * false.
 */
package uz.gallenex.retail.ui.main.fragments.cards.model

import uz.myid.android.sdk.SerializedName

data class CurrencyData(
    @SerializedName("accountNumber")
    val accountNumber: String?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("isSelected")
    var isSelected: Boolean = false
)

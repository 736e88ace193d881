/*
 * One row of date, amount and interest, all kept as text, keyed by their SerializedName names.
 */
package uz.gallenex.retail.ui.deposit.model

import uz.myid.android.sdk.SerializedName

data class CalcData(

    @SerializedName("date")
    val date: String,

    @SerializedName("amount")
    val amount: String,

    @SerializedName("interest")
    val interest: String
)

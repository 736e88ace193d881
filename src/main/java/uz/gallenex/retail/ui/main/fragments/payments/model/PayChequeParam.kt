/*
 * Four nullable string values, each keyed under its own name, that travel as the params object of
 * PayChequeRequest.
 */
package uz.gallenex.retail.ui.main.fragments.payments.model

import uz.myid.android.sdk.SerializedName

data class PayChequeParam(
    @SerializedName("token")
    val token: String?,
    @SerializedName("account")
    val account: String?,
    @SerializedName("mfo")
    val mfo: String?,
    @SerializedName("select")
    val select: String?
)

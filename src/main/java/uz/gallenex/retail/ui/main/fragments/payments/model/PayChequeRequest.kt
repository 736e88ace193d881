/*
 * billId and params are required while type and amount may be null; params nests a PayChequeParam.
 */
package uz.gallenex.retail.ui.main.fragments.payments.model

import uz.myid.android.sdk.SerializedName

data class PayChequeRequest(
    @SerializedName("billId")
    val billId: Long,
    @SerializedName("type")
    val type: String?,
    @SerializedName("amount")
    val amount: Long?,
    @SerializedName("params")
    val params: PayChequeParam
)

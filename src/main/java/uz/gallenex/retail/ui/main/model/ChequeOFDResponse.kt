/*
 * Holds a fiscal receipt response whose four fields are all nullable, so any may be absent.
 */
package uz.gallenex.retail.ui.main.model

import uz.myid.android.sdk.SerializedName

data class ChequeOFDResponse(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("fiscalSign")
    val fiscalSign: String?,
    @SerializedName("qRCodeUrl")
    val qRCodeUrl: String?,
    @SerializedName("terminalId")
    val terminalId: String?
)

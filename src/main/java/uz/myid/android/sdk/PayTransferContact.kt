package uz.myid.android.sdk

import legacy.feature.transfercontact.api.models.TransferContactModel
import com.google.gson.annotations.SerializedName

/** Confirms a pending transfer to a contact and answers with its cheque. */
interface PayTransferContact {
    suspend operator fun invoke(params: TransferContactPayParams): Result<TransferContactModel.Cheque>

    suspend fun execute(params: TransferContactPayParams): Result<TransferContactModel.Cheque> = invoke(params)
}

/** The transfer to confirm. */
data class TransferContactPayParams(val transactionId: Int) {
    val transferId: Int
        get() = transactionId
}

/** The body of the confirmation: the transfer's id. */
data class PayConfirmRequest(
    @SerializedName("id") val id: Int,
)

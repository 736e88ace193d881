/*
 * Reduces AsiaPay's many transaction states to in progress, success or cancelled.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.asia.pay.flow.api.args.AsiaPayTransactionStatus

/**
 * Maps AsiaPay transaction status strings to [OperationStatus].
 */
internal object AsiaPayStatusMapper {
    fun mapAsiaPayStatus(status: String?): OperationStatus {
        // A null status becomes an empty string and every status is lowercased before lookup, so
        // the lookup always receives a lowercase string.
        val normalized = (status ?: "").lowercase()
        return when (AsiaPayTransactionStatus.fromValue(normalized)) {
            // Any status not listed in these two branches falls to CANCELLED.
            AsiaPayTransactionStatus.INIT,
            AsiaPayTransactionStatus.PROCESS,
            AsiaPayTransactionStatus.REFUND_PROCESS -> OperationStatus.PROGRESS
            AsiaPayTransactionStatus.SUCCESSFUL,
            AsiaPayTransactionStatus.PAYMENT_COMPLETED -> OperationStatus.SUCCESS
            else -> OperationStatus.CANCELLED
        }
    }
}

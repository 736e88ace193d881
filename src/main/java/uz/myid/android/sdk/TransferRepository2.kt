/*
 * The suspend operations for checking transfer availability, fetching details and creating
 * transfers or payments. Each operation returns a Result2 instead of throwing.
 */
package uz.myid.android.sdk

interface TransferRepository2 {
    suspend fun isAvailable(): Result2<Boolean>
    suspend fun transfer(from: String, to: String): Result2<TransferResult>
    suspend fun getDetails(from: String, to: String): Result2<TransferDetails>
    /**
     * Takes Account endpoints and returns a TransferResult, while createPayment takes CalFromData
     * and returns a PaymentResult.
     */
    suspend fun createTransfer(
        token: String,
        from: Account,
        to: Account,
        sum: Double
    ): Result2<TransferResult>

    suspend fun createPayment(
        token: String,
        from: CalFromData,
        to: CalFromData,
        sum: Double
    ): Result2<PaymentResult>
}

/*
 * Turns transfer API responses into domain results. Every method fetches the service from the
 * provider at call time, and nulls in responses become defaults such as 0, 0.0 or empty strings.
 * Apart from the OTP send, which also catches local decoding errors, API failures pass through the
 * Result unchanged.
 */
package uz.myid.android.sdk

import javax.inject.Provider
import kotlinx.serialization.json.Json
import kotlin.coroutines.cancellation.CancellationException

/**
 * The provider is read inside each call, not once at construction.
 */
class AsiaPayRepositoryImpl(
    @JvmField val apiService: Provider<TransferApiService>
) : MessageRepository {

    /**
     * A null or false blacklist flag both give false.
     */
    override suspend fun checkUserIsBlocked(): Result<Boolean> =
        apiService.get().isCustomerBlocked().map {
            it.isCustomerInBlackList == true
        }

    /**
     * Returns null unless both a MONTHLY_LIMIT and a ONCE_LIMIT entry exist. Amounts are divided
     * by 100 with integer division, so 12345 becomes 123.
     */
    override suspend fun getUserLimits(): Result<UserLimitModel2?> =
        apiService.get().getUserLimits().map { limits ->
            val monthly = limits.find { it.periodType == "MONTHLY_LIMIT" }
            val once = limits.find { it.periodType == "ONCE_LIMIT" }
            // The monthly entry supplies amountLeft, rate, currency, period type and monthly
            // limit. The once entry supplies only the min and max amounts.
            if (monthly != null && once != null) UserLimitModel2(
                amountLeft = (monthly.amountLeft ?: 0L) / 100,
                ccyRate = monthly.ccyRate ?: 0.0,
                currency = monthly.currency ?: "",
                periodType = monthly.periodType ?: "",
                monthlyLimit = (monthly.initialAmount ?: 0L) / 100,
                minAmount = (once.minInputAmount ?: 0L) / 100,
                maxAmount = (once.initialAmount ?: 0L) / 100
            ) else null
        }

    /**
     * The second CalcFromAmount argument is always 0, and a missing rate yields 0.0.
     */
    override suspend fun calc(request: CalcInput): Result<CalcResult> =
        apiService.get().calculateTransfer(
            CalcRequest(
                request.operationType,
                CalcFromAmount(
                    request.amount.value,
                    0,
                    request.amount.currency,
                    request.amount.sourceType,
                    request.amount.targetType
                )
            )
        ).map { CalcResult(it.rate ?: 0.0) }

    override suspend fun sendOtpCode(agentTranId: String, id: String): Result<OtpSendResult> =
        try {
            // The request body arrives serialized; only the transaction id is replaced.
            val payload = Json.decodeFromString(OtpSendRequest.serializer(), id)
            // Only agentTranId is overridden; all other request fields come from the decoded JSON.
            apiService.get().sendOtp(payload.copy(agentTranId = agentTranId)).map { response ->
                OtpSendResult(
                    response.transactionId ?: "",
                    response.message ?: ""
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Coroutine cancellation is rethrown above; other errors become a failure result.
            Result.failure(e)
        }

    /**
     * A missing createdAt becomes -1, and the sender currency is converted with toString.
     */
    override suspend fun verifyOtpCode(code: String, id: String): Result<OtpVerifyResult> =
        apiService.get().verifyOtp(OtpVerifyRequest(code, id)).map { response ->
            OtpVerifyResult(
                ReceiverInfo(
                    amount = response.receiver?.amount ?: 0L,
                    cardNumber = response.receiver?.cardNumber ?: ""
                ),
                response.transactionId ?: "",
                response.status ?: "",
                SenderInfo(
                    amount = response.sender?.amount ?: 0L,
                    currency = response.sender?.currency?.toString() ?: "",
                    tokenOrAccount = response.sender?.tokenOrAccount ?: "",
                    bin = response.sender?.bin ?: "",
                    maskedPan = response.sender?.maskedPan ?: "",
                    type = response.sender?.type ?: "",
                    name = response.sender?.name ?: ""
                ),
                response.rate ?: 0.0,
                response.createdAt ?: -1L
            )
        }
}

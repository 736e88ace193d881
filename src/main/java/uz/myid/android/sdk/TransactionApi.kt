/*
 * Suspending contract for transfer operations: eligibility, countries, a reference id, lookup by
 * id, sender details, OTP, transfer types, history, confirmation, commission fee, exchange rate
 * and limits. Each call returns its response model wrapped in Result2, so callers check that
 * wrapper instead of catching a thrown error.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.upt.domain.model.ConfirmTransactionRequestModel
import uz.gallenex.feature.upt.domain.model.ConfirmTransactionResponseModel
import uz.gallenex.feature.upt.domain.model.CountryResponseModel
import uz.gallenex.feature.upt.domain.model.HistoryResponseModel
import uz.gallenex.feature.upt.domain.model.SenderDetailResponseModel
import uz.gallenex.feature.upt.domain.model.SendingOTPResponseModel
import uz.gallenex.feature.upt.domain.model.TransactionByIdResponseModel
import uz.gallenex.feature.upt.domain.model.TransactionsCommissionFeeRequestModel
import uz.gallenex.feature.upt.domain.model.TransactionsCommissionFeeResponseModel
import uz.gallenex.feature.upt.domain.model.TransactionsExchangeRateRequestModel
import uz.gallenex.feature.upt.domain.model.TransactionsExchangeRateResponseModel
import uz.gallenex.feature.upt.domain.model.TransactionsLimitType
import uz.gallenex.feature.upt.domain.model.TransactionsLimitsResponseModel
import uz.gallenex.feature.upt.domain.model.TransferTypeResponseModel

interface TransactionApi {
    /**
     * Returns whether the current user may use these transfers, wrapped in Result2.
     */
    suspend fun isEligible(): Result2<Boolean>
    suspend fun getCountries(): Result2<List<CountryResponseModel>>
    suspend fun getReferenceId(): Result2<String>
    /**
     * Looks up one transaction by its numeric id.
     */
    suspend fun getTransactionById(id: Long): Result2<TransactionByIdResponseModel>
    suspend fun getSenderDetail(): Result2<SenderDetailResponseModel>
    /**
     * Sends an OTP bound to the given correlation key.
     */
    suspend fun sendOtp(
        correlationKey: String,
    ): Result2<SendingOTPResponseModel>
    /**
     * Returns the transfer types available for the given id; the result may be an empty list.
     */
    suspend fun getTransferTypes(
        id: Long,
    ): Result2<List<TransferTypeResponseModel>>
    /**
     * limit, offset and type are passed through as given to select one page of history.
     */
    suspend fun getHistory(
        limit: Int,
        offset: Int,
        type: String,
    ): Result2<HistoryResponseModel>
    /**
     * Confirms a transaction from a complete request model and returns the server's confirmation
     * model.
     */
    suspend fun confirmTransaction(
        confirmTransactionRequestModel: ConfirmTransactionRequestModel
    ): Result2<ConfirmTransactionResponseModel>
    suspend fun getCommissionFee(
        transactionsCommissionFeeRequestModel: TransactionsCommissionFeeRequestModel
    ): Result2<TransactionsCommissionFeeResponseModel>
    suspend fun getExchangeRate(transactionsExchangeRateRequestModel: TransactionsExchangeRateRequestModel): Result2<TransactionsExchangeRateResponseModel>
    /**
     * Fetches the limits of one limit type for the given user id.
     */
    suspend fun getTransactionLimits(
        userId: Long,
        transactionsLimitType: TransactionsLimitType
    ): Result2<TransactionsLimitsResponseModel>
}

/*
 * Adapts responses from a lazily obtained transfer service into domain models for the
 * money-transfer feature, and turns some domain request models into service request objects. Every
 * method calls the service and then uses Result.map, so only a successful response is converted
 * and a failure passes through unchanged. Conversion policy differs per method: some replace nulls
 * with defaults such as an empty string, zero, false or an empty list, while others pass nullable
 * fields straight through. The class keeps no state of its own apart from the Lazy service handle,
 * so methods can be called in any order.
 */
package uz.myid.android.sdk

import dagger.Lazy
import kotlinx.serialization.json.Json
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

/**
 * Calls apiService.get() inside each method, not in the constructor, so creating the repository
 * does not by itself ask Lazy for the service.
 */
class UptRepositoryImpl(
    private val apiService: Lazy<TransferService>
) : UptRepository {
    // A missing flag is treated as blocked
    override suspend fun checkUserIsBlocked() =
        apiService.get().isCustomerBlocked().map { it.isCustomerInBlackList ?: true }

    /**
     * A country with a null id, name or code is still kept and gets 0 or an empty string, so
     * callers never see a null there.
     */
    override suspend fun getCountryList() = apiService.get().getCountries().map { countries ->
        countries.map {
            CountryResponseModel(it.id ?: 0, it.name ?: "", it.code ?: "")
        }
    }

    /**
     * The offer link value is passed through as returned, with no default added.
     */
    override suspend fun getUserAgreementLink(): Result<String> =
        apiService.get().getOfferLink().map { it.value }

    override suspend fun transactionById(transactionId: Long) =
        apiService.get().getTransactionById(transactionId).map {
            // Every nullable field except referenceNumber gets a default: text becomes an empty
            // string, and amounts and the id become 0.
            TransactionByIdResponseModel(
                clientMaskedPaymentSource = it.clientMaskedPaymentSource ?: "",
                clientPaymentSourceName = it.clientPaymentSourceName ?: "",
                commissionAmount = it.commissionAmount ?: 0,
                commissionAmountCurrency = it.commissionAmountCurrency ?: "",
                country = it.country ?: "",
                errorMessage = it.errorMessage ?: "",
                foreignPartyFullName = it.foreignPartyFullName ?: "",
                foreignPartyPaymentDestination = it.foreignPartyPaymentDestination ?: "",
                operationType = it.operationType ?: "",
                referenceNumber = it.referenceNumber,
                status = it.status ?: "",
                totalAmount = it.totalAmount ?: 0,
                totalAmountCurrency = it.totalAmountCurrency ?: "",
                transactionDateTime = it.transactionDateTime ?: "",
                transactionId = it.transactionId ?: 0,
                transferAmount = it.transferAmount ?: 0,
                transferAmountCurrency = it.transferAmountCurrency ?: "",
            )
        }

    /**
     * Unlike the other detail mappings, nothing here is defaulted, and a null additionalInfo makes
     * each field read from it null.
     */
    override suspend fun getSenderDetail() = apiService.get().getUserDetail().map {
        SenderDetailResponseModel(
            lastName = it.additionalInfo?.family,
            firstName = it.additionalInfo?.firstName,
            middleName = it.additionalInfo?.phoneMobile,
            address = it.address,
            passportType = it.additionalInfo?.typeDocument,
            passportNumber = it.passportSeries,
            passportAuthority = it.additionalInfo?.passportPlaceRegistration,
            passportIssueDate = it.additionalInfo?.birthday,
            passportExpiryDate = it.additionalInfo?.birthPalace,
        )
    }

    // Any failure, including parsing the request, comes back as a failed Result
    override suspend fun sendingOTPRequest(data: String): Result<SendingOTPResponseModel> = runCatching {
        // The request arrives as a JSON string and is decoded into SendingOTPRequest before the
        // call. Malformed or mismatched JSON throws during decoding, and the service is then never
        // called.
        apiService.get().requestOtp(Json.decodeFromString<SendingOTPRequest>(data)).map {
            // A missing otpId or message becomes an empty string, so callers must treat an empty
            // otpId as having no id.
            SendingOTPResponseModel(otpId = it.otpId ?: "", message = it.message ?: "")
        }
    }.getOrElse {
        // Unwraps the exception caught by runCatching into the same Result type that the success
        // path returns, so callers handle one failure shape.
        Result.failure(it)
    }

    override suspend fun getTransferTypeList(countryId: Long) =
        apiService.get().getTransferTypes(countryId).map { transferTypes ->
            transferTypes.map {
                // Null entries inside currencies and inputs are dropped by mapNotNull, but a null
                // list itself stays null and is not turned into an empty list.
                TransferTypeResponseModel(
                    id = it.id,
                    name = it.name,
                    code = it.code,
                    currencies = it.currencies?.mapNotNull { currency ->
                        currency?.let { item ->
                            TransferTypeResponseModel.Currency(
                                name = item.name,
                                code = item.numCode,
                                alphaCode = item.alphaCode
                            )
                        }
                    },
                    deliveryTimeNote = it.deliveryTimeNote,
                    inputs = it.inputs?.mapNotNull { input ->
                        input?.let { item ->
                            TransferTypeResponseModel.Input(
                                key = item.key,
                                label = item.label,
                                placeholder = item.placeholder,
                                hint = item.hint
                            )
                        }
                    },
                )
            }
        }

    /**
     * page, size and side are forwarded unchanged, and no check is made on their ranges.
     */
    override suspend fun getHistory(page: Int, size: Int, side: String) =
        apiService.get().getTransactionHistory(page, size, side).map {
            // A null lastItem becomes false, and a null transactions list becomes an empty list.
            // Each transaction's missing amount or id becomes 0 and its missing text becomes an
            // empty string.
            HistoryResponseModel(
                lastPage = it.lastItem ?: false,
                transactions = it.transactions?.map { t ->
                    HistoryResponseModel.Transaction(
                        currencyAmount = t.clientAmount ?: 0,
                        currency = t.clientCurrency ?: "",
                        country = t.country ?: "",
                        foreignPartyFullName = t.foreignPartyFullName ?: "",
                        status = t.status ?: "",
                        transactionDateTime = t.transactionDateTime ?: "",
                        transactionId = t.transactionId ?: 0
                    )
                } ?: listOf()
            )
        }

    /**
     * Only otpId and otp are taken from the model, and the OTP id is the one obtained earlier from
     * sendingOTPRequest.
     */
    override suspend fun confirmTransaction(model: ConfirmTransactionRequestModel) =
        apiService.get().confirmTransaction(
            ConfirmTransactionRequest(
                otpId = model.otpId,
                otp = model.otp
            )
        ).map {
            // All fields are copied one to one with no defaults, so nullability follows the
            // service response.
            ConfirmTransactionResponseModel(
                id = it.id,
                amount = it.amount,
                rate = it.rate,
                commissionCurrency = it.commissionCurrency,
                transferCurrency = it.transferCurrency,
                status = it.status,
                currency = it.currency,
                commission = it.commission,
                referenceNumber = it.referenceNumber,
                totalAmount = it.totalAmount,
                totalAmountCurrency = it.totalAmountCurrency,
                transferAmount = it.transferAmount,
                transferAmountCurrency = it.transferAmountCurrency,
                transactionDateTime = it.transactionDateTime,
                operationType = it.operationType,
                errorMessage = it.errorMessage,
            )
        }

    /**
     * Builds the fee request field by field from the model, and the response's amount and currency
     * are copied without change.
     */
    override suspend fun getTransactionsCommissionFee(model: TransactionsCommissionFeeRequestModel) =
        apiService.get().getCommissionFee(
            TransactionsCommissionFeeRequest(
                amount = model.amount,
                receiverCountryCode = model.receiverCountryCode,
                transferTypeCode = model.transferTypeCode,
                receiverCurrency = model.receiverCurrency,
            )
        ).map {
            TransactionsCommissionFeeResponseModel(
                amount = it.amount,
                currency = it.currency,
            )
        }

    /**
     * All six model fields go into the request unchanged, and only the rate is kept from the
     * response.
     */
    override suspend fun getTransactionsExchangeRate(model: TransactionsExchangeRateRequestModel) =
        apiService.get().getExchangeRate(
            TransactionsExchangeRateRequest(
                transferTypeId = model.transferTypeId,
                paymentSource = model.paymentSource,
                paymentSourceType = model.paymentSourceType,
                bin = model.bin,
                senderCurrency = model.senderCurrency,
                receiverCurrency = model.receiverCurrency
            )
        ).map {
            TransactionsExchangeRateResponseModel(
                rate = it.rate
            )
        }

    /**
     * The limit type is sent as the enum constant's name, so renaming a TransactionsLimitType
     * constant changes the value sent to the service.
     */
    override suspend fun getTransactionsLimitList(clientId: Long, type: TransactionsLimitType) =
        apiService.get().getLimits(
            clientId = clientId,
            type = type.name
        ).map {
            // limit and used are divided by 100 after a null becomes 0, so a limit of 500000 comes
            // out as 5000 and a null used comes out as 0. percent is not divided. Null lists
            // become empty lists, and null entries are dropped.
            TransactionsLimitsResponseModel(
                monthlyLimits = it.monthly?.mapNotNull { monthly ->
                    monthly?.let { item ->
                        TransactionsLimitsResponseModel.MonthlyLimit(
                            type = item.type,
                            limit = (item.limit ?: 0) / 100,
                            used = (item.used ?: 0) / 100,
                            percent = item.percent
                        )
                    }
                } ?: listOf(),
                oneTimeLimits = it.oneTime?.mapNotNull { oneTime ->
                    oneTime?.let { item ->
                        TransactionsLimitsResponseModel.OneTimeLimit(
                            type = item.type,
                            limit = (item.limit ?: 0) / 100,
                            used = (item.used ?: 0) / 100,
                        )
                    }
                } ?: listOf(),
            )
        }

}

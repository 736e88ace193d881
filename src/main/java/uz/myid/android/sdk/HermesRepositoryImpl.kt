/*
 * Adapts a money-transfer API into domain models. Each method gets the HermesApi through
 * apiService.get(), calls one endpoint, and uses Result.map to turn the nullable response fields
 * into non-null model fields, using "", 0, 0.0, false or empty lists as defaults. Failures the API
 * returns pass through map unchanged. Some methods first build a request object from a domain
 * model, or from a JSON string for the OTP request. The class keeps no state of its own beyond the
 * injected apiService.
 */
package uz.myid.android.sdk

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.Json
import uz.gallenex.feature.hermes.domain.model.CountryResponseModel
import uz.gallenex.feature.hermes.domain.model.HistoryByIdResponseModel
import uz.gallenex.feature.hermes.domain.model.HistoryResponseModel
import uz.gallenex.feature.hermes.domain.model.SendingCommissionRateRequestModel
import uz.gallenex.feature.hermes.domain.model.SendingOTPResponseModel
import uz.gallenex.feature.hermes.domain.model.SendingOTPVerifyRequestModel
import uz.gallenex.feature.hermes.domain.model.SendingOTPVerifyResponseModel
import uz.gallenex.feature.hermes.domain.model.SendingTransactionInitRequestModel
import uz.gallenex.feature.hermes.domain.model.SendingTransactionInitResponseModel

/**
 * apiService.get() is called again in every method instead of being stored, so each call uses
 * whatever instance get() returns at that moment.
 */
class HermesRepositoryImpl(
    private val apiService: qs2<HermesApi>
) : HermesRepository {

    override suspend fun checkUserIsBlocked(): Result<Boolean> {
        // A missing blacklist flag becomes true, so the caller treats the customer as blocked
        // unless the server explicitly returns false.
        return apiService.get().isCustomerBlocked().map {
            it.isCustomerInBlackList ?: true
        }
    }

    override suspend fun getCountryList(): Result<List<CountryResponseModel>> {
        // A null services list becomes an empty list, and each null service field gets a default.
        // The country field is copied as it is, with no default.
        return apiService.get().getCountries().map { list ->
            list.map {
                CountryResponseModel(
                    title = it.title ?: "",
                    services = it.services?.map { service ->
                        CountryResponseModel.Service(
                            title = service.title ?: "",
                            minAmount = service.minAmount ?: 0,
                            accountLength = service.accountLength ?: "",
                            servicesId = service.servicesId ?: "",
                            country = service.country
                        )
                    } ?: emptyList()
                )
            }
        }
    }

    /**
     * page and pageSize go straight to the endpoint with no range check. A missing isLast becomes
     * false, so a pager that reads only isLast keeps asking for more pages.
     */
    override suspend fun getHistory(page: Int, pageSize: Int): Result<HistoryResponseModel> {
        return apiService.get().getTransactionHistory(page, pageSize).map {
            HistoryResponseModel(
                isLast = it.isLast ?: false,
                items = it.items?.map { item ->
                    HistoryResponseModel.Transaction(
                        id = item.id ?: "",
                        title = item.title ?: "",
                        amount = item.amount ?: 0,
                        currency = item.currency ?: "",
                        description = item.description ?: "",
                        date = item.date ?: "",
                        type = item.type ?: 0,
                    )
                } ?: emptyList()
            )
        }
    }

    override suspend fun getHistoryById(id: String): Result<HistoryByIdResponseModel> {
        return apiService.get().getTransaction(id).map {
            // The Preview entries are built by position as title, type and value. Reordering the
            // Preview constructor parameters would silently swap these values.
            HistoryByIdResponseModel(
                amount = it.amount ?: 0,
                amountConverted = it.amountConverted ?: 0.0,
                amountCurrency = it.amountCurrency ?: "",
                amountConvertedCurrency = it.amountConvertedCurrency ?: 0.0,
                preview = it.preview?.map { item ->
                    HistoryByIdResponseModel.Preview(
                        item.title ?: "",
                        item.type ?: 0,
                        item.value ?: ""
                    )
                } ?: emptyList(),
                date = it.date ?: 0,
                description = it.description ?: "",
                id = it.id ?: 0,
                receiverBankLogo = it.receiverBankLogo ?: "",
                senderBankLogo = it.senderBankLogo ?: "",
                receiverBankName = it.receiverBankName ?: "",
                senderBankName = it.senderBankName ?: "",
                status = it.status ?: 0,
                senderName = it.senderName ?: "",
                receiverName = it.receiverName ?: "",
                transactionType = it.transactionType ?: 0,
                transferType = it.transferType ?: "",
                senderPhone = it.senderPhone ?: "",
                deletedAt = it.deletedAt ?: 0,
            )
        }
    }

    override suspend fun sendingOTPRequest(body: String): Result<SendingOTPResponseModel> {
        return try {
            // A body that is not valid JSON for SendingOTPRequest throws here. The catch below
            // then returns it as a failure, and no request is sent. This is the only method that
            // catches exceptions. In the other methods, exceptions from get() or the API call
            // reach the caller.
            val otpRequest = Json.decodeFromString(SendingOTPRequest.serializer(), body)
            apiService.get().requestTransactionOtp(otpRequest).map {
                SendingOTPResponseModel(
                    sessionId = it.sessionId ?: "",
                    sessionNameReceiver = it.sessionNameReceiver ?: ""
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Cancellation is rethrown above so it propagates; any other exception comes back
            // as a failure value.
            Result.failure(e)
        }
    }

    override suspend fun sendingTransactionInit(model: SendingTransactionInitRequestModel): Result<SendingTransactionInitResponseModel> {
        // The domain names are mapped to the wire names: receiverAccount goes to acc,
        // receiverFullName goes to name, and serviceId goes to serviceId.
        val body = SendingTransactionInitRequest(
            acc = model.receiverAccount,
            name = model.receiverFullName,
            serviceId = model.serviceId
        )
        return apiService.get().initTransaction(body).map {
            // The amount and commission fields are divided by 100 to turn hundredths into whole
            // units. For an integer field the division drops the remainder, so 150050 becomes
            // 1500. rate and commissionRate are not scaled.
            SendingTransactionInitResponseModel(
                rate = it.rate ?: 0.0,
                amount = (it.amount ?: 0) / 100,
                commissionBank = (it.commissionBank ?: 0) / 100,
                commissionSystem = (it.commissionSystem ?: 0) / 100,
                commissionRate = it.commissionRate ?: 0.0,
                totalAmount = (it.totalAmount ?: 0) / 100,
                otpId = it.otpId ?: 0,
                receiverBanks = it.receiverBanks?.map { banks ->
                    SendingTransactionInitResponseModel.ReceiverBankResponseModel(
                        id = banks.id ?: 0,
                        title = banks.title ?: "",
                        tokenLogo = banks.tokenLogo ?: "",
                        iconLogo = banks.iconLogo ?: ""
                    )
                } ?: emptyList()
            )
        }
    }

    override suspend fun sendingVerifyOTP(model: SendingOTPVerifyRequestModel): Result<SendingOTPVerifyResponseModel> {
        // The domain otpId is sent as the request's sessionId.
        val body = SendingOTPVerifyRequest(
            otp = model.otp,
            sessionId = model.otpId
        )
        return apiService.get().confirmTransaction(body).map {
            // transactionId is passed by position between named arguments. Kotlin allows this only
            // while it stays in its own parameter slot, so it must keep that slot if the
            // constructor changes.
            SendingOTPVerifyResponseModel(
                amount = it.amount ?: 0.0,
                amountText = it.amountText ?: "",
                date = it.date ?: 0,
                senderId = it.senderId ?: "",
                senderBankLogo = it.senderBankLogo ?: "",
                senderBankName = it.senderBankName ?: "",
                it.transactionId ?: 0,
                receiverBankName = it.receiverBankName ?: "",
                receiverBankLogo = it.receiverBankLogo ?: "",
                totalAmount = it.totalAmount ?: 0,
                commissionRate = it.commissionRate ?: "",
                externalId = it.externalId ?: "",
                otp = it.otp ?: 0
            )
        }
    }

    override suspend fun getSendingCommissionRate(
        model: SendingCommissionRateRequestModel,
        amount: Int
    ): Result<Double> {
        // tokenOrAccount is sent as token. The other fields keep their names.
        val body = SendingCommissionRateRequest(
            bin = model.bin,
            currency = model.currency,
            token = model.tokenOrAccount,
            type = model.type
        )
        // amount is sent separately from the body. The returned rate is passed on as delivered,
        // without the null defaults the other methods apply.
        return apiService.get().getCommissionRate(body, amount).map {
            it.rate
        }
    }
}

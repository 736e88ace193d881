/*
 * Implements AstraSendRepository by turning AstraSend API results into domain models. Each method
 * builds an API request from its arguments, fetches the API through apiService.get(), and converts
 * a successful response. Missing response fields become defaults: "" for strings, 0 or 0.0 for
 * numbers, and -1 for an error code. No state is kept between calls, so the methods can be called
 * in any order.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.domain.model.CheckReceivingMoneyRequestModel
import uz.gallenex.feature.domain.model.CheckReceivingMoneyResponseModel
import uz.gallenex.feature.domain.model.ConfirmReceivingMoneyRequestModel
import uz.gallenex.feature.domain.model.ConfirmReceivingMoneyResponseModel
import uz.gallenex.feature.domain.model.CountryResponseModel
import uz.gallenex.feature.domain.model.CreateUSDWalletResponseModel
import uz.gallenex.feature.domain.model.ExchangeRateRequestModel
import uz.gallenex.feature.domain.model.HistoryPagingModel

class AstraSendRepositoryImpl(val apiService: qs2<AstraSendApi>) : AstraSendRepository {

    /**
     * A successful result becomes just the response's link. Result.map passes a failed result
     * through unchanged.
     */
    override suspend fun getUserAgreementLink(isLoader: Boolean): Result<String> {
        return apiService.get().getOfferLink(isLoader)
            .map { response -> response.link }
    }

    /**
     * Nullable country fields become empty strings, so each CountryResponseModel has non-null
     * codes and name. An empty response list gives an empty success list.
     */
    override suspend fun getCountriesList(isLoader: Boolean): Result<List<CountryResponseModel>> {
        val result: Result<List<CountryResponseModel>> = apiService.get().getCountries(isLoader)
            .map { response ->
                response.map { country ->
                    CountryResponseModel(
                        numCode = country.numCode.orEmpty(),
                        alphaCode = country.alphaCode.orEmpty(),
                        name = country.name.orEmpty()
                    )
                }
            }
        return result
    }

    /**
     * Sends a default CurrencyWalletRequest with no arguments. A null id maps to 0, so callers
     * cannot tell a missing id from an id of 0.
     */
    override suspend fun createUSDWallet(): Result<CreateUSDWalletResponseModel> {
        return apiService.get().currencyWallet(CurrencyWalletRequest())
            .map { response ->
                CreateUSDWalletResponseModel(
                    id = response.id ?: 0
                )
            }
    }

    /**
     * The five request fields are copied straight across from the model. A missing rate comes back
     * as a successful 0.0, not as a failure.
     */
    override suspend fun getExchangeRate(model: ExchangeRateRequestModel): Result<Double> {
        return apiService.get().getExchangeRate(
            ExchangeRateRequest(
                operationType = model.operationType,
                accountOrBin = model.accountOrBin,
                processType = model.processType,
                currency = model.currency,
                amount = model.amount
            )
        )
            .map { response -> response.rate ?: 0.0 }
    }

    /**
     * The API takes filter first, then page number and page size, which is a different order from
     * this method's parameters.
     */
    override suspend fun getHistoryPaging(
        pageNumber: Int,
        pageSize: Int,
        filter: String
    ): Result<HistoryPagingModel> {
        // runCatching runs on the API Result itself. getOrThrow rethrows a stored failure, which
        // is caught again, so a failure stays a failure. Unlike the .map calls elsewhere, an
        // exception thrown while mapping also becomes a failed Result instead of escaping.
        return apiService.get().getOperationHistory(filter, pageNumber, pageSize)
            .runCatching {
                val data = getOrThrow()
                // A null operations list becomes an empty list. lastItem is passed through without
                // a default.
                HistoryPagingModel(
                    operations = data.operations.orEmpty().map { it.toHistoryPaymentModel() },
                    lastItem = data.lastItem
                )
            }
    }

    /**
     * Copies all nine request fields from the model. In the response, null numbers become 0 or 0.0
     * and null strings become "", so a confirmed result always has every field filled.
     */
    override suspend fun confirmReceivingMoney(model: ConfirmReceivingMoneyRequestModel): Result<ConfirmReceivingMoneyResponseModel> {
        return apiService.get().confirmReceiveMoney(
            ConfirmReceivingMoneyRequest(
                accountOrToken = model.accountOrToken,
                bin = model.bin,
                currency = model.currency,
                exchangeRate = model.exchangeRate,
                accountOrMaskedPan = model.accountOrMaskedPan,
                mtcn = model.mtcn,
                processType = model.processType,
                cardName = model.cardName,
                marketingToggle = model.marketingToggle
            )
        )
            .map { response ->
                ConfirmReceivingMoneyResponseModel(
                    id = response.id.orEmpty(),
                    amount = response.amount ?: 0,
                    commission = response.commission ?: 0,
                    currency = response.currency.orEmpty(),
                    exchangeRate = response.exchangeRate ?: 0.0,
                    senderName = response.senderName.orEmpty(),
                    senderAccount = response.senderAccount.orEmpty(),
                    receiverName = response.receiverName.orEmpty(),
                    receiverAccount = response.receiverAccount.orEmpty(),
                    receiverCountry = response.receiverCountry.orEmpty(),
                    operationDate = response.operationDate.orEmpty(),
                    status = response.status.orEmpty(),
                    mtcn = response.mtcn.orEmpty(),
                    description = response.description.orEmpty(),
                    reference = response.reference.orEmpty()
                )
            }
    }

    /**
     * Only the MTCN and the country alpha code are sent to the check endpoint.
     */
    override suspend fun checkReceivingMoney(model: CheckReceivingMoneyRequestModel): Result<CheckReceivingMoneyResponseModel> {
        return apiService.get().checkReceiveMoney(
            CheckReceivingMoneyRequest(
                mtcn = model.mtcn,
                countryAlphaCode = model.countryAlphaCode
            )
        )
            .map { response ->
                CheckReceivingMoneyResponseModel(
                    successData = response.successData?.let { successData ->
                        CheckReceivingMoneyResponseModel.SuccessData(
                            amount = successData.amount ?: 0,
                            currency = successData.currency.orEmpty(),
                            sender = CheckReceivingMoneyResponseModel.SuccessData.Person(
                                firstName = successData.sender?.firstName.orEmpty(),
                                lastName = successData.sender?.lastName.orEmpty()
                            ),
                            senderCountry = CheckReceivingMoneyResponseModel.SuccessData.Country(
                                numCode = successData.senderCountry?.numCode.orEmpty(),
                                alphaCode = successData.senderCountry?.alphaCode.orEmpty(),
                                name = successData.senderCountry?.name.orEmpty()
                            ),
                            receiver = CheckReceivingMoneyResponseModel.SuccessData.Person(
                                firstName = successData.receiver?.firstName.orEmpty(),
                                lastName = successData.receiver?.lastName.orEmpty()
                            ),
                            receiverCountry = CheckReceivingMoneyResponseModel.SuccessData.Country(
                                numCode = successData.receiverCountry?.numCode.orEmpty(),
                                alphaCode = successData.receiverCountry?.alphaCode.orEmpty(),
                                name = successData.receiverCountry?.name.orEmpty()
                            )
                        )
                    },
                    errorData = response.errorData?.let { errorData ->
                        CheckReceivingMoneyResponseModel.ErrorData(
                            code = errorData.code ?: -1,
                            message = errorData.message.orEmpty(),
                            details = errorData.details.orEmpty()
                        )
                    }
                )
            }
    }

}

/*
 * Turns a merchant payment into screen events. It validates the recipient id, loads the check and
 * the recipient in the caller's scope, converts the check to its legacy form, and builds labelled
 * display rows. Any failure sends an Error screen state and stops.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import uz.gallenex.feature.myhome.payment.details.data.model.PaymentDetails
import uz.gallenex.feature.myhome.payment.details.data.model.toLegacy

/**
 * Логика обработки MERCHANT платежа: параллельно загружает проверку и получателя
 * и собирает детали платежа.
 */
internal class MerchantPaymentHandler(
    private val paymentDetails: PaymentDetails,
    private val executor: PaymentExecutor
) {
    suspend fun handleMerchantPayment(scope: CoroutineScope) {
        // A non-numeric id such as "abc" gives null and ends with the Error state before any load
        // starts.
        val recipientIdLong = paymentDetails.payment.recipientId.toLongOrNull()
        if (recipientIdLong == null) {
            executor.dispatchEvent(PaymentDetailsEvent.UpdateScreenState(ViewState.Error))
            return
        }

        val checkDeferred = scope.async {
            executor.loadCheckDetails(paymentDetails)
        }
        val recipientDeferred = scope.async {
            executor.recipientRepository.loadRecipient(recipientIdLong)
        }
        // Both loads start before either is awaited, so they overlap, and each one yields a Result
        // that is checked below.
        val checkResult = checkDeferred.await()
        val recipientResult = recipientDeferred.await()

        // A legacy conversion that returns null becomes a failure, because mapCatching catches the
        // exception from requireNotNull.
        val legacyResult = checkResult.mapCatching { checkDetails ->
            requireNotNull(checkDetails.toLegacy(executor.legacyMapper))
        }

        if (checkResult.isFailure || legacyResult.isFailure || recipientResult.isFailure) {
            executor.dispatchEvent(PaymentDetailsEvent.UpdateScreenState(ViewState.Error))
            return
        }

        // The failure check above guarantees that none of these getOrThrow calls can throw.
        val checkDetails = checkResult.getOrThrow()
        val legacy = legacyResult.getOrThrow()
        val recipientDetailsResult = recipientResult.getOrThrow()

        // Null or empty check data yields an empty row list. Otherwise the rows keep the order of
        // the recipient's response fields.
        val checkDataFields = checkDetails.checkResponse.data?.takeIf { it.isNotEmpty() }?.let { checkData ->
            // Строки строятся по responseFields и их label с бэка; исключаемые и денежные поля — из PaymentFieldSets.
            recipientDetailsResult.responseFields
                .mapNotNull { field ->
                    if (field.name in PaymentFieldSets.excludedFields) return@mapNotNull null
                    val strValue = checkData[field.name] ?: return@mapNotNull null
                    if (strValue.isBlank()) return@mapNotNull null
                    // A zero pay amount is hidden only when it is written exactly as "0", so
                    // "0.00" still passes this check.
                    if (field.name == "pay_amount" && strValue == "0") return@mapNotNull null
                    val displayValue = if (field.name in PaymentFieldSets.amountFields) {
                        val amountLong = runCatching {
                            // For example, "1 234,5" loses its spaces, becomes "1234.5", and is
                            // multiplied by 100 to 123450 before it is passed to
                            // MoneyConverter.toLongAmount.
                            strValue.filterNot { it.isWhitespace() }
                                .replace(",", ".")
                                .toFloatOrNull()
                                ?.let { MoneyConverter.toLongAmount(it * 100f) }
                        }.getOrNull()
                        // An amount that cannot be parsed drops the whole row instead of showing
                        // the raw text.
                        amountLong?.let { DisplayValue.Amount(it) } ?: return@mapNotNull null
                    } else {
                        DisplayValue.Text(strValue)
                    }
                    PaymentInfoRow(field.label, displayValue)
                }
        } ?: emptyList()

        val legacyDetails = PaymentResult(
            paymentResponse = paymentDetails.paymentResponseLegacy,
            checkRequest = legacy.checkRequest,
            checkResponse = legacy.checkResponse,
            recipient = recipientDetailsResult.recipientLegacy
        )

        executor.updateState(DetailsState.Loaded(legacyDetails))
        executor.dispatchEvent(PaymentDetailsEvent.PaymentDetailsLoaded(
            paymentDetails.payment,
            checkDataFields,
            legacyDetails
        ))
    }
}

/*
 * Converts an AstraSendOperation into the history payment model, turning null strings into empty
 * strings and null amounts into 0, while exRate passes through as it is.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.domain.model.HistoryPagingModel

/**
 * The receiver account is built from the card name, a middle-dot separator and the last four
 * characters of the account or masked PAN; for card name Visa and PAN 8600123456789012 it reads
 * "Visa ·· 9012", and a value shorter than four characters is kept whole.
 */
fun AstraSendOperation.toHistoryPaymentModel(): HistoryPagingModel.HistoryPaymentModel =
    HistoryPagingModel.HistoryPaymentModel(
        transactionId = id.orEmpty(),
        status = operationState.orEmpty(),
        date = date.orEmpty(),
        sender = HistoryPagingModel.HistoryPaymentSender(
            amount = amount ?: 0,
            currency = currency.orEmpty(),
            fullName = senderName.orEmpty(),
            country = senderCountry.orEmpty()
        ),
        receiver = HistoryPagingModel.HistoryPaymentReceiver(
            account = "${cardName.orEmpty()} ·· ${accountOrMaskedPan?.takeLast(4).orEmpty()}",
            amount = clientAmount ?: 0,
            currency = clientCurrency.orEmpty(),
            exRate = clientExRate
        ),
        mtcn = mtcn.orEmpty()
    )

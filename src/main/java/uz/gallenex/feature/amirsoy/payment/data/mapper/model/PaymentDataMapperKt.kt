/*
 * Converts a pay response and a caller-supplied sender number into PaymentData, filling every
 * missing number with 0 and every missing text with an empty string.
 */
package uz.gallenex.feature.amirsoy.payment.data.mapper.model

import java.time.ZoneId
import java.time.format.DateTimeFormatter

import uz.gallenex.feature.amirsoy.payment.data.model.PaymentData
import uz.myid.android.sdk.PayResponse2

/**
 * A getter, so each read builds a new formatter; times print as day.month.year hour:minute in the
 * device's default zone.
 */
val dateTimeFormatter: DateTimeFormatter
    get() = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm").withZone(ZoneId.systemDefault())

/**
 * Amount and totalAmount use the same fallback chain: the sender amount, then the top-level
 * amount, then 0.
 */
fun PayResponse2.toPaymentData(senderNumber: String) = PaymentData(
    amount = sender?.amount ?: amount ?: 0L,
    commissionAmount = sender?.commissionAmount ?: 0L,
    receiverName = receiver?.name ?: account.orEmpty(),
    senderName = sender?.name.orEmpty(),
    senderNumber = senderNumber,
    ticketJournalNumber = data.let { it?.ticketJournalNumber.orEmpty() },
    totalAmount = sender?.amount ?: amount ?: 0L,
    transactionDate = dateTimeFormatter.format(responseTime).orEmpty()
)

/*
 * Maps one MonitoringData2 record into a TransactionItem for display, using the store's current
 * language to format the date. Missing fields fall back to defaults: a random non-negative id, the
 * bundled logo, empty strings and a zero amount. Every item is marked as a successful sent
 * operation.
 */
package uz.myid.android.sdk

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale
import java.util.UUID

class InstallmentMonitoringItemBuilder(
    private val receiver: MonitoringData2,
    private val executor: InstallmentMainStore,
) {
    fun build(): TransactionItem {
        return run {
            // Language code of the current locale, used below as a language tag for month names.
            val lang = executor.languageManager.currentLocale().language
            // A missing id is replaced by random UUID bits masked with Long.MAX_VALUE, so the
            // fallback is never negative and differs on each build. The amount is stored in
            // hundredths, so 5.5 becomes 550 and null becomes 0. cardSum holds the raw tranDate
            // text, which is the string "null" when tranDate is absent.
            TransactionItem(
                id = receiver.id
                    ?: (UUID.randomUUID().mostSignificantBits and Long.MAX_VALUE),
                icon = if (!receiver.merchantLogoUrl.isNullOrEmpty()) {
                    // A non-empty logo URL becomes a remote icon. A null or empty URL uses the
                    // bundled drawable.
                    receiver.merchantLogoUrl?.let {
                        IconValue(it)
                    }
                } else {
                    IconValue(
                        uz.anormobile.retail.R.drawable.icon_anor_logo
                    )
                },
                title = receiver.merchantName ?: "",
                subtitle = receiver.merchantInn ?: "",
                sum = Math.round((receiver.amount ?: 0.0) * 100),
                cardSum = receiver.tranDate.toString(),
                date = try {
                    // tranDate must be an ISO-8601 instant. A null tranDate is parsed as empty and
                    // lands in the catch, which yields an empty date string.
                    Instant.parse(receiver.tranDate ?: "").let {
                        // Formatted in UTC rather than the device zone, with month abbreviations
                        // in the app language.
                        val formatter =
                            DateTimeFormatter.ofPattern("dd MMM yyyy, HH:mm").withLocale(
                                Locale.forLanguageTag(lang)
                            ).withZone(ZoneId.of("UTC"))
                        formatter.format(it)
                    }
                } catch (e: DateTimeParseException) {
                    ""
                },
                status = OperationStatus.SUCCESS,
                messageDirection = MessageDirection.SEND,
                message = receiver.cardHolderName,
            )
        }
    }
}

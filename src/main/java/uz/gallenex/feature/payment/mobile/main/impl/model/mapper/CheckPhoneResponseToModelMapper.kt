/*
 * Converts a nullable CheckPhoneResponse into a PhoneResult with no null text or numbers: missing
 * strings become empty, missing numbers zero, and fee, limit and package amounts are divided by
 * 100. Its internetPackages feed the bottom-sheet mapping, and contactId and commission are always
 * null and 0.0 here.
 */
package uz.gallenex.feature.payment.mobile.main.impl.model.mapper

import uz.myid.android.sdk.CheckPhoneResponse
import uz.myid.android.sdk.PackageItem
import uz.myid.android.sdk.PhoneResult

/**
 * Divisor for fee, limit and package amounts; as Long division it truncates, so 12345 becomes 123.
 */
private const val HUNDRED = 100

internal fun CheckPhoneResponse.toPhoneResultModel(): PhoneResult = PhoneResult(
    name = name ?: "",
    icon = icon ?: "",
    recipientId = recipientId ?: "",
    fee = (fee ?: 0) / HUNDRED.toLong(),
    limit = (limit ?: 0) / HUNDRED.toLong(),
    balance = balance ?: 0.0,
    internetPackages = data?.let { dto ->
        val percentDouble = dto.commissionPercent?.toDouble() ?: 0.0
        PhoneResult.InternetPackages(
            title = dto.title ?: "",
            commissionPercent = percentDouble,
            items = (dto.items ?: emptyList()).map { item ->
                val amountInSum = (item.amount ?: 0) / HUNDRED.toLong()
                // Cashback is the package's percent of its already-divided amount: 2.5 / 100 *
                // 50000 gives 1250.0, and a missing percent gives 0.0.
                val cashback = (dto.commissionPercent ?: 0.0) / HUNDRED * amountInSum
                PackageItem(
                    name = item.name ?: "",
                    amount = amountInSum,
                    currency = item.currency ?: "",
                    cashbackAmount = cashback,
                    percent = dto.commissionPercent ?: 0.0
                )
            }
        )
    },
    error = error?.let {
        // An absent error code becomes -1.
        PhoneResult.ErrorInfo(
            code = it.code ?: -1,
            message = it.message ?: ""
        )
    },
    contactId = null,
    commission = 0.0
)

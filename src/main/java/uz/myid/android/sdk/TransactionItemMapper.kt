/*
 * Turns a LegacyTransaction into a TransactionItem for a list row by picking a logo, scaling the
 * amount, mapping the transaction type to a sign, choosing a title and formatting the date. The
 * logo comes from logoUrl.iconUrl when present; otherwise it comes from the card number of a
 * TransferVoucherResponse or the card type of a VoucherInfo.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.monitoring.history.list.data.mapper.model.toTransaction
import uz.gallenex.resource.icon.Icon
import uz.anormobile.retail.R

/**
 * Maps legacy transaction models to UI items used in transaction lists.
 */
class TransactionItemMapper(
    override val source: LegacyTransaction,
) : BaseMapper<LegacyTransaction, Any?>() {

    override fun map(): Any {
        val trxCurrency = source.currency.orEmpty()

        // Typed Any? because the branches yield values of different types; null means the row gets
        // no logo.
        val logoRes: Any? = source.logoUrl?.iconUrl
            ?: when (source) {
                is TransferVoucherResponse -> {
                    // The receiver card takes priority over the sender card when both are set.
                    if (source.receiverCard.orEmpty().isNotBlank()) {
                        BaseConstants.CardIcons.getCardIconRes(source.receiverCard.orEmpty())
                    } else {
                        // takeIf keeps the sender card only when it is not blank, so a blank
                        // sender card yields no icon.
                        source.senderCard?.takeIf { it.isNotBlank() }
                            ?.let { BaseConstants.CardIcons.getCardIconRes(it) }
                    }
                }

                is VoucherInfo -> when (source.cardType) {
                    CardType.VISA -> R.drawable.ic_payment_system_visa_color
                    CardType.MASTERCARD -> R.drawable.ic_payment_system_mastercard_color
                    CardType.HUMO -> R.drawable.ic_payment_system_humo_color
                    CardType.UZCARD -> R.drawable.ic_payment_system_uzcard_color
                    CardType.WALLET -> R.drawable.ic_payment_system_wallet_color
                    else -> null
                }

                else -> null
            }

        // The logo is either a drawable resource id or an image URL.
        val transactionLogoUrl = logoRes?.let { value ->
            when (value) {
                is Int -> Icon.Res(value)
                is String -> Icon.Url(value)
                else -> throw UnsupportedOperationException()
            }
        }

        // The amount string is divided by 100, so "12550" gives 125.5, and an unparseable amount
        // gives the Int 0.
        val trxAmount: Number = source.amount.toDoubleOrNull()?.let { it / 100 } ?: 0
        // Each TransactionType maps to exactly one sign, with Unknown falling back to Default.
        val trxSign = when (source.transactionType) {
            TransactionType.Income -> TransactionAmount.Sign.Income
            TransactionType.Outcome -> TransactionAmount.Sign.Outcome
            TransactionType.Unknown -> TransactionAmount.Sign.Default
        }

        // This when has no else branch, so TransferVoucherResponse and VoucherInfo must cover
        // every LegacyTransaction; for a voucher, the outlet name wins over the merchant.
        val title = when (source) {
            is TransferVoucherResponse -> source.receiverName.orEmpty()
            is VoucherInfo -> source.outletName ?: source.merchant.orEmpty()
        }

        val analyticsTransaction = source.toTransaction()

        val formattedDate = BaseConstants.CardIcons.timeFormatter.format(
            source.date
        )
        return TransactionItem(
            logoUrl = transactionLogoUrl,
            amount = trxAmount,
            prefix = trxCurrency,
            sign = trxSign,
            title = title,
            date = formattedDate,
            transaction = analyticsTransaction,
        )
    }
}

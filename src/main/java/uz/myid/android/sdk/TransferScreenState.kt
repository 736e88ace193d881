/*
 * Immutable transfer screen state. calculatedCommission is computed once at construction from
 * amountText, commission and the promo, and hasEnoughBalance, trailingContentUi and discountText
 * build on it; the other derived properties are recomputed on every access.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.international.transactions.data.model.merchant.StringValue
import uz.gallenex.feature.transfers.main.arg.TransferMainMethod
import uz.anormobile.retail.R

data class TransferScreenState(
    val title: StringValue,
    val senderState: SelectState1,
    val recipientState: Recipient4,
    val loading: Boolean,
    val amountText: String,
    val buttonEnabled: Boolean,
    val promoDetailsBottomSheet: PromoDetailsSheet?,
    val commission: Double,
    val maxPromoLimit: Double,
    val remainingPromo: Double,
    val isPromoUsing: Boolean,
    val amountErrorText: StringValue?,
    val directionError: String?,
    val isSwap: Boolean,
    val keyboardRequest: InputFocusTarget?,
    val method: TransferMainMethod,
    val isCalculating: Boolean,
) {
    /**
     * Total to debit: the bare amount when there is no commission or the promo covers it, else the
     * amount plus the commission percent; e.g. amount 100000 with commission 1.0 gives 100000 *
     * 1.01 = 101000.
     */
    val calculatedCommission: Double =
        if (commission <= 0.0) {
            parseAmount()
        } else if (commission > 0.0 && promoInfo.enabled && parseAmount() <= remainingPromo) {
            parseAmount()
        } else {
            parseAmount() * (commission / 100.0 + 1)
        }

    /**
     * Any text that does not parse as a Double, including empty text, counts as 0.0.
     */
    fun parseAmount(): Double {
        return amountText.toDoubleOrNull() ?: 0.0
    }

    /**
     * Scales the total by 100 and truncates to Long before comparing with the balance's
     * amount.value, so 101000.0 is checked as 10100000; without a balance holder it always passes.
     */
    fun hasEnoughBalance(): Boolean {
        if (senderState.balanceHolder != null) {
            return (calculatedCommission * 100).toLong() <=
                senderState.balanceHolder.amount.value
        } else {
            return true
        }
    }

    /**
     * Rebuilt on each access; the currency falls back to "UZS" when the sender has no balance
     * holder.
     */
    val promoInfo: PromoInfo
        get() = PromoInfo(
            value = remainingPromo,
            id = "unspecified",
            currency = senderState.balanceHolder?.amount?.currency?.name ?: "UZS",
            isPromoUsing = isPromoUsing,
        )

    /**
     * A direction error wins over a low balance; otherwise the icon is repeat for an M2M
     * selectable recipient or a self transfer, else arrow down.
     */
    val trailingContentUi: TrailingContent
        get() {
            val statusIndicator = when {
                directionError != null -> StatusIndicator.Text(text = directionError)
                senderState.balanceHolder != null && !hasEnoughBalance() -> StatusIndicator.Text(text = R.string.transfer_m2m_main_transfer_not_enough_money)
                else -> {
                    StatusIndicator.Active(
                        icon = when {
                            recipientState is RecipientSelectable &&
                                recipientState.method is TransferMainMethod.TransferM2M -> IconValue(R.drawable.repeat)

                            recipientState is RecipientMySelf -> IconValue(R.drawable.repeat)
                            else -> IconValue(R.drawable.icon_arrow_down)
                        },
                    )
                }
            }

            return TrailingContent.Content.create(
                statusIndicator = statusIndicator,
                isActive = true,
                isSwap = isSwap,
                padding = 18
            )
        }

    /**
     * Prefers the sender's currency, then the recipient's own balance for self transfers, then
     * "UZS".
     */
    val currencyCode: String
        get() = when {
            senderState.balanceHolder != null -> senderState.balanceHolder.amount.currency.name
            recipientState is RecipientMySelf -> recipientState.balanceHolder.amount.currency.name
            else -> "UZS"
        }

    /**
     * Shown only when the promo is enabled and the total exceeds the remaining promo, e.g. a
     * remaining 50000 reads as "50 000.00".
     */
    val discountText: StringValue?
        get() = if (promoInfo.enabled && calculatedCommission > remainingPromo) {
            StringValue.of(
                R.string.transfer_amount_of_transfers_without_commission,
                AmountFormat.format2(remainingPromo)
            )
        } else {
            null
        }

    /**
     * Lists only the constructor properties under the name State; derived values are left out.
     */
    override fun toString(): String =
        "State(title=$title, senderState=$senderState, recipientState=$recipientState, loading=$loading, " +
            "amountText=$amountText, buttonEnabled=$buttonEnabled, promoDetailsBottomSheet=$promoDetailsBottomSheet, " +
            "commission=$commission, maxPromoLimit=$maxPromoLimit, remainingPromo=$remainingPromo, " +
            "isPromoUsing=$isPromoUsing, amountErrorText=$amountErrorText, directionError=$directionError, " +
            "isSwap=$isSwap, keyboardRequest=$keyboardRequest, method=$method, isCalculating=$isCalculating)"
}

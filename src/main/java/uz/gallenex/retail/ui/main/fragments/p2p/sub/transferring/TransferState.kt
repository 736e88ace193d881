/*
 * Holds the P2P transfer screen state and derives three values on each read: the commission, the
 * total to debit and the pay status (TransferStatus2 under an alias). resolveAction depends on
 * calculateTotal, which depends on calculateCommission.
 */
package uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring

import uz.gallenex.legacy.card.api.base.Amount
import uz.myid.android.sdk.Payable as aS
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferStatus2 as TransferStatus

data class TransferState(
    val recipient: TransferP2PContract.Argument,
    val sender: aS?,
    val amount: Amount,
    val savedAmount: Double,
    val commissionRate: Double,
    val transactionLimitAmountLoading: Boolean,
    val transactionLimitAmount: Amount,
    val transferring: Boolean,
    val senderCardFetching: Boolean,
    val commissionFree: Boolean,
    val commissionFreeAmount: Amount,
    val limitMaxAmount: Long,
    val calculation: Boolean,
    val isOperationDay: Boolean
) {

    /**
     * Any in-progress flag wins with InactiveStatus(true). Otherwise, a missing sender, a
     * non-positive amount, a balance below the total or a non-operation day gives
     * InactiveStatus(false).
     */
    val resolveAction: TransferStatus
        get() = when {
            senderCardFetching -> TransferStatus.InactiveStatus(true)
            transactionLimitAmountLoading -> TransferStatus.InactiveStatus(true)
            calculation -> TransferStatus.InactiveStatus(true)
            transferring -> TransferStatus.InactiveStatus(true)
            else -> when {
                sender == null -> TransferStatus.InactiveStatus(false)
                amount.value <= 0 -> TransferStatus.InactiveStatus(false)
                sender != null && sender.amount.value >= calculateTotal.value -> {
                    when (isOperationDay) {
                        true -> TransferStatus.ActiveStatus
                        else -> TransferStatus.InactiveStatus(false)
                    }
                }

                else -> TransferStatus.InactiveStatus(false)
            }
        }

    val calculateCommission: Amount
        get() {
            val amt = amount.value
            return if (commissionRate > 0f && commissionFree.not()) {
                // The rate is a percentage, and toLong() truncates. For example, rate 1.0 on
                // 100000 gives 1000 and a total of 101000, so a balance of 100500 stays inactive;
                // rate 0.5 on 999 gives 4.
                val commission = ((commissionRate * .01) * amt).toLong()
                Amount(commission, amount.currency)
            } else {
                Amount(0, amount.currency)
            }
        }

    /**
     * When commissionFree is set, the commission is 0, so the total equals the amount.
     */
    val calculateTotal: Amount
        get() = if (commissionRate > 0f) {
            Amount(amount.value + calculateCommission.value, amount.currency)
        } else {
            Amount(amount.value, amount.currency)
        }

}

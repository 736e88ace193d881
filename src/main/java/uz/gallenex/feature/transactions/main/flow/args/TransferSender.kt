/*
 * Parcelable argument carrying the transfer's funding source (a card, a wallet, or neither), the
 * entry point the flow started from, and a selection flag.
 */
package uz.gallenex.feature.transactions.main.flow.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uz.gallenex.feature.transactions.main.flow.analytics.TransactionFlowEntryPoint
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet

@Parcelize
class TransferSender(
    val card: AbstractCard? = null,
    val wallet: AbstractWallet? = null,
    val entryPoint: TransactionFlowEntryPoint,
    val isSelected: Boolean,
) : Parcelable

package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.models.anor.AnorInstallmentCard
import uz.gallenex.legacy.card.api.models.anor.AnorMasterCard
import uz.gallenex.legacy.card.api.models.anor.AnorTriaCard
import uz.gallenex.legacy.card.api.models.anor.AnorUzCard
import uz.gallenex.legacy.card.api.models.card.HumoCard
import uz.gallenex.legacy.card.api.models.card.UzCard
import uz.gallenex.legacy.card.api.models.card.VisaCard
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferState

/** Side effect of a P2P transfer: the bank asks for the one-time code before it completes. */
data class P2PVerificationValue(val otpResponse: OtpDetails) : EmptyContract

/** Side effect of a P2P transfer: the bank refused it. */
class PaymentFailed : EmptyContract

/** Side effect of a P2P transfer: the bank carried it out. */
data object PaymentSuccess : EmptyContract

/** The card's number as the app holds it: the full one where the card model keeps it, else the masked one. */
fun AbstractCard.pan(): String = when (this) {
    is UzCard -> realPan
    is HumoCard -> realPan
    is VisaCard -> realPan
    is AnorUzCard -> realPan
    is AnorMasterCard -> realPan
    is AnorTriaCard -> realPan
    is AnorInstallmentCard -> realPan
    else -> null
} ?: maskedPan

/** The number a card is addressed by in PAN-typed requests (the commission calculation). */
fun AbstractCard.getAccountNumber(): String = pan()

/**
 * Asks the bank whether transfers are carried out today; outside an operation day the transfer
 * form stays inactive. A failed or empty answer leaves the state as it was.
 */
internal suspend fun ContainerHolder<TransferState, EmptyContract>.checkOperationDay(repository: CardToCardRepository) {
    val open = repository.checkOperationDay().getOrNull()?.open ?: return
    reduce { state.copy(isOperationDay = open) }
}

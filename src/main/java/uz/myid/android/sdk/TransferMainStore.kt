package uz.myid.android.sdk

import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import java.math.BigDecimal
import java.math.RoundingMode
import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.Flow
import uz.gallenex.feature.transfers.main.arg.TransferMainArgument
import uz.anormobile.retail.R

/** The transfer main screen's store, under the name that the screen gives it. */
typealias TransferStore = ScreenStore3

/** The sender part of the transfer screen's state: the sender's card and whether it is loading. */
typealias SelectState1 = SenderState

/** What the transfer main store publishes for its screen to act on once. */
sealed interface TransferLabel {
    /** Leave the transfer screen. */
    data object Back : TransferLabel

    /** Show the bank's or the store's [message]. */
    data class ShowMessage(val message: String) : TransferLabel
}

/** The transfer main screen's component: it makes the screen's store. */
interface TransferComponent {
    fun store(): TransferStore
}

/**
 * The component of one transfer main screen: the flow's deps and the screen's argument, from which
 * the screen's store (TransferMainFeature) is made.
 */
class RecipientSelectableDeps(
    val deps: TransferMainDeps,
    val argument: TransferMainArgument,
) : TransferComponent {
    override fun store(): TransferStore =
        TransferMainFeature(
            setOf(TransferMainExecutor()),
            TransferMainObserver(deps.analytics),
            deps.storeFactory,
            argument,
        )
}

/**
 * The transfer main store's executor: it turns the screen's events into the messages that
 * TransferMainReducer applies, and Back into the screen's label. The amount is kept as typed text
 * with at most two decimals, the "magnet" fills in what the sender's balance covers with the
 * commission, and a swap makes the picked recipient card the sender. Loading cards and making the
 * payment need the card source, which this build's deps do not hand out: those events do nothing.
 */
class TransferMainExecutor :
    MviStore<TransferIntent, TransferAction, TransferMainState, AmountViewState, TransferMainLabel> {

    private var observer: MviStore.StoreObserver<TransferMainState, AmountViewState, TransferAction, TransferMainLabel>? = null

    private val state: TransferMainState get() = checkNotNull(observer) { "The executor is not attached to a store" }.state

    private fun send(message: AmountViewState) {
        observer?.onMessage(message)
    }

    override fun subscribe(observer: MviStore.StoreObserver<TransferMainState, AmountViewState, TransferAction, TransferMainLabel>) {
        this.observer = observer
    }

    override fun dispose() {
        observer = null
    }

    override fun dispatch(action: TransferAction) = Unit

    override fun accept(intent: TransferIntent) {
        when (intent) {
            TransferEvent.Magnet -> {
                val current = state
                val commissionPercent = current.commission
                // The balance is in minor units: 150000 is 1500.00.
                val balance = (current.senderState.balanceHolder?.amount?.value ?: 0L).toDouble() / 100.0
                // The whole balance when nothing is charged, or when the promo covers it; else
                // what leaves room for the commission (1010 at 1% gives 1000).
                val maxAmount =
                    if (commissionPercent <= 0.0 || (current.isPromoUsing && balance <= current.remainingPromo)) {
                        balance
                    } else {
                        balance / (commissionPercent / 100.0 + 1)
                    }
                send(ScreenIntent.UpdateAmount(BigDecimal.valueOf(maxAmount).setScale(2, RoundingMode.DOWN).toPlainString()))
            }

            TransferEvent.SwapFromTo -> {
                val sender = state.senderState.balanceHolder ?: return
                val recipient = state.recipientState
                val picked = (recipient as? ResultSource2)?.getResult()
                    ?: (recipient as? SelectedRecipient)?.balanceHolder
                    ?: return
                send(ScreenIntent.TransferRoute(SenderState(picked), RecipientMySelf(sender)))
            }

            is TransferEvent.TransferAmountChanged -> send(ScreenIntent.UpdateAmount(normalizeAmount(intent.value)))
            is TransferEvent.UpdateSender -> send(ScreenIntent.UpdateSender(intent.sender))
            TransferEvent.UpdatePromoUsing -> send(ScreenIntent.UpdatePromoUsing)
            TransferEvent.OpenPromoDetailsBottomSheet -> send(ScreenIntent.OpenPromoDetailsBottomSheet)
            TransferEvent.ClosePromoDetailsBottomSheet -> send(ScreenIntent.ClosePromoDetailsBottomSheet)
            TransferEvent.BackTo -> observer?.onLabel(TransferLabel.Back)
            else -> Unit
        }
    }

    /**
     * The typed amount as the field keeps it: leading zeros dropped ("007.5" is "7.5"), at most two
     * decimals, a trailing dot kept while typing, and nothing from 1 000 000 000 000 up (the digits
     * past twelve are dropped, also in a pasted amount too long for a Long).
     */
    private fun normalizeAmount(value: String): String {
        if (value.isBlank() || value == ".") return ""
        val split = value.split(".")
        val number = split[0].toLongOrNull()
            ?: split[0].takeIf { it.isNotEmpty() && it.all(Char::isDigit) }
                ?.trimStart('0')?.take(MAX_AMOUNT.toString().length - 1)?.toLongOrNull()
            ?: 0L
        val whole = number.toString()
        return buildString {
            append(if (number >= MAX_AMOUNT) whole.take(MAX_AMOUNT.toString().length - 1) else whole)
            if (split.size > 1) {
                append(".")
                append(split[1].take(2))
            }
        }
    }

    private companion object {
        const val MAX_AMOUNT = 1_000_000_000_000L
    }
}

/** The deps of type [T] that this fragment's hosts provide. */
inline fun <reified T : BaseComponent> Fragment.findDependencies(): T = findDeps(this, T::class.java)

/** The store that [RetainedStore] keeps, under the name the transfer screen reads it by. */
val <T : Store3<*, *, *>> RetainedStore<T>.store: T get() = get()

/** [labels], for the screens that ask for them by call. */
fun <L : Any> Store3<*, *, L>.labels(): Flow<L> = labels

/**
 * A card picked on a screen that the transfer screen opened comes back under "RESULT_ARGUMENT":
 * it becomes the sender.
 */
fun TransferStore.onFragmentResult(bundle: Bundle) {
    @Suppress("DEPRECATION")
    val picked = bundle.getParcelable<Parcelable>("RESULT_ARGUMENT") as? AmountHolder ?: return
    accept(TransferEvent.UpdateSender(picked))
}

/** Acts on the store's one-time labels. */
fun TransferMainFragment.handleLabel(label: TransferLabel) {
    when (label) {
        TransferLabel.Back -> activity?.onBackPressedDispatcher?.onBackPressed()
        is TransferLabel.ShowMessage -> Toast.makeText(requireContext(), label.message, Toast.LENGTH_LONG).show()
    }
}

/** A recipient of the transfer screen: being looked up, found, picked from the user's cards, or failed. */
interface Recipient4

/** The recipient's card is being looked up. */
data object LoadingRecipient : Recipient4

/** The entered card's owner was found. */
data class ReadyRecipient(val info: CardRecipientInfo) : Recipient4

/** One of the user's own cards was picked as the recipient. */
data class SelectedRecipient(val balanceHolder: AmountHolder) : Recipient4

/** The recipient could not be found. */
data class FailedRecipient(val error: Throwable) : Recipient4

/** The promo's details sheet that the screen shows as a dialog. */
data class PromoDetailsSheet(val title: Any, val message: Any)

/** What is left of the commission-free promo, and whether the user spends it on this transfer. */
data class PromoInfo(
    val value: Double,
    val id: String,
    val currency: String,
    val isPromoUsing: Boolean,
) {
    /** The promo waives the commission: the user uses it and some of it is left. */
    val enabled: Boolean get() = isPromoUsing && value > 0.0

    val isPromo: Boolean get() = enabled
}

/** The entered amount as a number (0.0 when empty or half typed). */
val TransferScreenState.amountValue: Double get() = parseAmount()

val TransferScreenState.isLoading: Boolean get() = loading

/** The commission is being calculated for the entered amount: the transfer button waits for it. */
val TransferScreenState.isButtonLoading: Boolean get() = isCalculating

val TransferScreenState.amountError: Any? get() = amountErrorText

/** The direction's error, else the sender's balance not covering the amount with its commission. */
val TransferScreenState.limitError: Any?
    get() = directionError ?: if (!hasEnoughBalance()) R.string.transfer_m2m_main_transfer_not_enough_money else null

val TransferScreenState.isFormValid: Boolean
    get() = buttonEnabled && directionError == null && hasEnoughBalance()

val TransferScreenState.senderCard: SelectState1 get() = senderState

val TransferScreenState.focusRequest: InputFocusTarget? get() = keyboardRequest

val TransferScreenState.infoDialog: PromoDetailsSheet? get() = promoDetailsBottomSheet

/** The sender's picked card, null until one is loaded. */
val SelectState1.selectedCard: AmountHolder? get() = balanceHolder

val SelectState1.isLoading: Boolean get() = fetching

val InputFocusTarget.isAmount: Boolean get() = this == InputFocusTarget.AMOUNT_INPUT_FOCUS

/** [amount] in whole units with grouped digits and two decimals, such as "2 500.00". */
fun formatAmount(amount: Double): String = AmountFormat.format2(amount)

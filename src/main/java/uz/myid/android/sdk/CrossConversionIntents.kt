package uz.myid.android.sdk

import androidx.lifecycle.LifecycleOwner
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.myid.android.sdk.CrossConversionFragment.Companion.binding

/** What the user does on the cross-conversion screen, as the view model's onIntent takes it. */
sealed interface OneTimeCrossConversionIntents {
    /** The amount field's text changed. */
    data class InputChanged(val text: String) : OneTimeCrossConversionIntents

    object SwapClicked : OneTimeCrossConversionIntents

    object ConvertClicked : OneTimeCrossConversionIntents

    /** Leaving the screen; the flags say whether a result goes back and whether the preset sides are dropped. */
    data class BackButtonPressed(
        val popBackStackWithResult: Boolean,
        val shouldClearPreset: Boolean,
    ) : OneTimeCrossConversionIntents
}

/** The sides last picked for a cross conversion, kept while the user moves between screens. */
object CardCache {
    var sender: AbstractCard? = null
    var receiver: AbstractCard? = null

    fun clearSender() {
        sender = null
    }

    fun clearReceiver() {
        receiver = null
    }
}

/** The cross-conversion screen's binders; each state goes to all of them in the order they were added. */
class ModelListenerList5 : ObserverListBase<BalanceState>(), ModelObserver {
    override fun render(model: Any) {
        for (listener in listeners) {
            listener.render(model)
        }
    }
}

/** Shows what the typed amount converts to, in the other currency of the pair. */
class CurrencyInputBinder(private val fragment: CrossConversionFragment) : StateObserver {
    private var last: Pair<Double?, CurrencyItem?>? = null

    override fun render(model: Any) {
        val state = model as BalanceState
        val next = state.convertedAmount to state.selectedCurrency
        if (next == last) return
        last = next
        val target = state.items.firstOrNull { it.currency != state.selectedCurrency?.currency }?.currency
        fragment.binding.tvConvertibleAmount.text = state.convertedAmount?.let { converted ->
            // The converted amount is in major units; the formatter takes minor units and the numeric code.
            AmountFormatter.formatCurrencyAmount(converted * 100, target?.code?.toString().orEmpty())
        } ?: ""
    }
}

/** Clears the amount field when the state drops the amount (after a conversion or a reset). */
class AmountInputBinder(private val fragment: CrossConversionFragment) : StateObserver {
    private var last: Double? = null

    override fun render(model: Any) {
        val amount = (model as BalanceState).amount
        val previous = last
        last = amount
        if (amount == null && previous != null) {
            fragment.binding.etAmount.text.clear()
        }
    }
}

/** Draws each state with [state] and handles each side effect with [sideEffect] while [lifecycleOwner] is started. */
fun <S : Any, E : Any> StateContainerOwner<S, E>.collect(
    lifecycleOwner: LifecycleOwner,
    state: suspend (S) -> Unit,
    sideEffect: suspend (E) -> Unit,
) = observe(lifecycleOwner, state, sideEffect)

/*
 * Turns each sending navigation event into a call on the fragment's router. IdleState closes,
 * LoadingState opens a card selector, and ErrorState passes its error to showError. The card
 * selector uses a card filter from SDKUtils and a wallet filter that allows only UZS. Its result
 * is loaded against the fragment's view lifecycle owner.
 */
package uz.myid.android.sdk

import uz.gallenex.common.card.manager.base.Currency
import uz.gallenex.common.card.manager.filter.wallet.CurrencyWalletFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the sending navigation events of [fragment] while [lifecycleOwner]
 * is at least in [minActiveState].
 */
internal class SendingStateObserver(
    private val source: Flow<SendingNavigationEvent>,
    private val lifecycleOwner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val fragment: HermesTransferDetailFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val lifecycle = lifecycleOwner.lifecycle
        // flowWithLifecycle cancels upstream collection when the lifecycle drops below
        // minActiveState and restarts it when the state is reached again.
        val flowWithLifecycle = source.flowWithLifecycle(
            lifecycle,
            minActiveState
        )
        flowWithLifecycle.collect(
            HermesTransferDetailCollector({ event: SendingNavigationEvent ->
                when (event) {
                    SendingNavigationEvent.IdleState -> {
                        fragment.componentHolder.value.router().close()
                    }
                    SendingNavigationEvent.LoadingState -> {
                        // The first argument is passed as null. The only constraints given are the
                        // SDKUtils card filter and a one-entry UZS currency list.
                        val observeCardSelectorResult = fragment.componentHolder.value.router().selectCard(
                            null,
                            SDKUtils.createActiveCardFilter(),
                            CurrencyWalletFilter(BuilderUtils.singleList(Currency.UZS))
                        )
                        val loader = observeCardSelectorResult
                        // Uses the fragment's viewLifecycleOwner, not lifecycleOwner, and hands
                        // the selection outcome to a CardResultObserver built for this fragment.
                        loader.load(
                            fragment.viewLifecycleOwner,
                            CardResultObserver(fragment)
                        )
                    }
                    is SendingNavigationEvent.ErrorState -> {
                        fragment.componentHolder.value.router().showError(event.error)
                    }
                }
            }, NoOpCollector)
        )
    }
}

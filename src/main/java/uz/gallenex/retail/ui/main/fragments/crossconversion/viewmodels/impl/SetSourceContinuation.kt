/*
 * Suspend handler that puts a card on one side of the conversion: it logs the side, maps the card,
 * and hands side, view model and mapped card to SetSourceSideCoroutine through launchTransformed.
 */
package uz.gallenex.retail.ui.main.fragments.crossconversion.viewmodels.impl

import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.myid.android.sdk.BalanceState
import uz.myid.android.sdk.TransferEvent2
import uz.myid.android.sdk.CardToSideMapper
import uz.myid.android.sdk.ContainerHolder
import uz.myid.android.sdk.ConversionSide
import uz.myid.android.sdk.Logger3
import uz.myid.android.sdk.SetSourceSideCoroutine
import uz.myid.android.sdk.launchTransformed

internal class SetSourceContinuation(
    private val side: ConversionSide,
    private val card: AbstractCard,
    private val model: CrossConversionViewModel,
) : suspend (ContainerHolder<BalanceState, TransferEvent2>) -> Unit {
    override suspend fun invoke(syntax: ContainerHolder<BalanceState, TransferEvent2>) {
        Logger3.composite.logVerbose("setSource($side)")

        // Mapping happens here before the launch, so the coroutine receives the side model from
        // CardToSideMapper rather than the AbstractCard; the container state is neither read nor
        // reduced.
        val transformedCard = card.transform(CardToSideMapper(), Unit)
        model.launchTransformed(SetSourceSideCoroutine(side, model, transformedCard))
    }
}

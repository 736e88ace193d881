/*
 * Loads the owner's cards through the card manager and turns each flow emission into a card-list
 * message for the select-card executor. The job combines filters on card state, installment, UZS
 * currency and brand before requesting cards. The nested collector maps loading, error and data
 * results to Loading, Failed and Loaded messages. For data, it narrows the list further using the
 * current selection and a feature flag.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector
import uz.gallenex.feature.microloan.select.card.data.mapper.model.toMyCardListItem
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.legacy.card.api.filter.card.ActiveCardFilter
import uz.gallenex.legacy.card.api.filter.card.BrandCardFilter
import uz.gallenex.legacy.card.api.filter.card.CardFilterFactory
import uz.gallenex.legacy.card.api.filter.card.CurrencyCardFilter
import uz.gallenex.legacy.card.api.filter.card.NotInstallmentCardFilter

class MicroloanCardListJob(val executor: MicroloanSelectCardExecutor) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
        val filter = CardFilterFactory.createHiddenFilter(
            ActiveCardFilter(),
            NotInstallmentCardFilter.INSTANCE
        ).and(CurrencyCardFilter(Currency.UZS))
            .and(CardFilterFactory.createReverseFilter(BrandCardFilter(CardBrand.MASTER_CARD)))

        // collect suspends until the card flow completes, passing every emission to the collector
        // in order.
        executor.cardManager.getCards(executor.args.ownerId, filter)
            .collect(CardListCollector(executor))
    }

    /**
     * Reads the presenter's state and flags on each emission, so each list reflects the values
     * current at that moment.
     */
    class CardListCollector(val presenter: MicroloanSelectCardExecutor) :
        FlowCollector<Result3<List<AbstractCard>>> {
        override suspend fun emit(value: Result3<List<AbstractCard>>) {
            when (value) {
                is Result3.Data -> {
                    // The cast requires the presenter's state to be a MicroloanSelectCardState;
                    // any other state fails with a ClassCastException.
                    val selectedCards =
                        (presenter.state() as MicroloanSelectCardState).selectedCardsIds
                    // Cards whose token is among the selected ids are left out of the list sent to
                    // the presenter.
                    val cards = value.value
                        .filter { it.token !in selectedCards }
                        .map { it.toMyCardListItem().copy(isSelected = it.token in selectedCards) }
                        .filter {
                            when (it.type) {
                                // Uzcard items are shown only while the feature flag is on.
                                CardType.UZCARD ->
                                    (presenter.featureFlags.featureConfig(MoneyFormatter) as BooleanFlag).enabled
                                else -> true
                            }
                        }
                    // Each data emission sends a complete, freshly filtered list rather than a
                    // change to the previous one.
                    presenter.dispatch(CardListMessage.Loaded(cards))
                }

                is Result3.Error -> presenter.dispatch(CardListMessage.Failed)
                is Result3.Loading -> presenter.dispatch(CardListMessage.Loading)
            }
        }
    }
}

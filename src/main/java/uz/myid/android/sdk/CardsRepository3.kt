/*
 * Fetches the cards once and turns them into a flow of list items. A card is marked when its token
 * appears among the entities emitted by the command flow. getCards drops hidden cards, then
 * MappedCardsFlow maps that same fixed list again on every upstream emission, so later emissions
 * do not fetch again. If the request fails or returns no data, it returns a PagingDataSource2
 * built from an empty list.
 */
package uz.myid.android.sdk

import uz.gallenex.features.main.total.balance.data.model.CardBrand

class CardsRepository3(private val service: CardsApi, private val dao: ScreenCommandHandler) : ScreenFlagMarker {

   suspend fun getCards(state: ViewState5): Flow<List<CardListItem>> {

      val response = service.getCards().getOrNull()

      val data = response?.data
      return if (data != null) {

         val cards = data.filter {
            // A null flag passes, so only cards set to false are dropped.
            it.isVisible != false
         }

         val tokens = dao.getCommandFlow()

         MappedCardsFlow(tokens, cards, state)
      } else
         PagingDataSource2(emptyList())
   }

   private class MappedCardsFlow(
      private val upstream: Flow<List<CardEntity>>,
      private val items: List<CardDto>,
      private val state: ViewState5
   ) : Flow<List<CardListItem>> {

      override suspend fun collect(collector: FlowCollector<List<CardListItem>>) {
         upstream.collect(MappedCardsCollector(collector, items, state))
      }

      private class MappedCardsCollector(
         private val downstream: FlowCollector<List<CardListItem>>,
         private val items: List<CardDto>,
         private val state: ViewState5
      ) : FlowCollector<List<CardEntity>> {

         override suspend fun emit(value: List<CardEntity>) {
            // Only these tokens decide the selection flag for each card below.
            val tokens = value.map { it.token }

            val list = items.map {
               CardListItem(
                  it.id,
                  CardBrand.getIconResIdOrNull(it.brand ?: "") ?: 0,
                  it.cardName ?: it.title ?: it.label ?: it.brand ?: "",
                  it.pan,
                  it.balance / 100.0,
                  it.currency ?: "",
                  tokens.contains(it.token),
                  it.token,
                  state
               )
            }

            downstream.emit(list)
         }
      }
   }
}

/*
 * Maps screen events to search intents, and on item selection saves the chosen recipient and
 * builds recentRecipients and favoriteRecipients. Refresh and TrackScreenView only publish an
 * intent. ItemSelected publishes RecipientSelectedIntent at once, then launches a coroutine that
 * first stores the recipient through the DAO and then dispatches RecipientsLoaded. List building
 * and mapping run on the io dispatcher.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.gallenex.feature.payments.search.data.model.Recipient
import uz.gallenex.feature.payments.search.data.model.item.RecipientListItemId

internal class RecipientListExecutor(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val recentRecipientDao: RecentRecipientsDao
) : MviExecutor<ScreenEvent, Choice, PaymentsSearchState, SearchEffect, SearchIntent>() {

    override fun handleIntent(intent: ScreenEvent, getState: StateGetter<PaymentsSearchState>) {
        when (intent) {
            ScreenEvent.Refresh -> {
                publish(SearchIntent.StartIntent)
            }

            is ScreenEvent.ItemSelected -> {
                // Items whose id is not a RecipientListItemId, or whose id has no entry in
                // allRecipientsMap, are ignored without publishing anything.
                val recipientListItemId = intent.item.id as? RecipientListItemId ?: return

                val state = getState()
                val recipient = state.allRecipientsMap[recipientListItemId.id] ?: return

                publish(
                    SearchIntent.RecipientSelectedIntent(
                        recipient = recipient,
                        note = state.entryPoint
                    )
                )

                scope.launch {
                    saveRecentRecipient(recipient)
                    // The state passed here is the snapshot read before launch, not the state at
                    // the time the lists are built.
                    loadRecipientList(intent.item, recipient, state)
                }
            }

            ScreenEvent.TrackScreenView -> {
                publish(SearchIntent.TrackScreenView)
            }

            else -> {}
        }
    }

    internal suspend fun loadRecipientList(
        listItem: RecipientListItem2,
        recipient: Recipient,
        state: PaymentsSearchState
    ) {
        val recentRecipients = withContext(coroutineDispatchers.io) {
            RecentRecipientsListBuilder(recipient, state, listItem).build()
        }
        val favoriteRecipients = withContext(coroutineDispatchers.io) {
            RecentRecipientsMapLambda(state, recipient)()
        }
        dispatch(SearchEffect.RecipientsLoaded(recentRecipients, favoriteRecipients))
    }

    internal suspend fun saveRecentRecipient(recipient: Recipient) =
        recentRecipientDao.insert(
            withContext(coroutineDispatchers.io) { addRecipientToRecentMapper(recipient) }
        )
}

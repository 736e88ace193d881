/*
 * Maps recipient-screen intents to one-shot effects built from the current state. Intents not
 * listed emit nothing.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.payments.data.model.Recipient
import uz.gallenex.feature.payments.onspot.data.model.item.RecipientListItemId

class RecipientIntentHandler :
    BaseViewModel<RecipientIntent, RecipientViewModelState, RecipientEffect>() {

    override fun handleIntent(intent: RecipientIntent) {
        when (intent) {
            is RecipientIntent.SelectRecipient -> {
                val recipientId = intent.item.id as? RecipientListItemId
                // Returns without an effect when the item id is of another type or is not a key in
                // recipientsMap.
                val recipient: Recipient = recipientId?.let { currentState.recipientsMap[it.id] } ?: return
                emit(
                    when (val optionId = currentState.optionId) {
                        null -> RecipientEffect.OpenRecipient(recipient, currentState.category)
                        else -> RecipientEffect.OpenRecipientWithOption(recipient, optionId)
                    },
                )
            }

            RecipientIntent.ShowAll -> emit(
                RecipientEffect.OpenAll(
                    currentState.category,
                ),
            )

            RecipientIntent.Close -> emit(
                RecipientEffect.Close,
            )

            else -> Unit
        }
    }
}

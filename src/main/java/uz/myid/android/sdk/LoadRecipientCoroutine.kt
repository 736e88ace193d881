/*
 * Finds the recipient whose id matches the Atto's recipient id and passes it to
 * AttoCheckCoroutine. The checkLoading flag in state guards against overlapping runs.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.models.transport.Atto
import uz.gallenex.retail.ui.cards.transport.screens.control.AttoViewModel

suspend fun LoadRecipientCoroutine(
    scope: CoroutineScopeHolder,
    model: AttoViewModel,
    atto: Atto
) {
    // Returns early while an earlier call is still marked as loading, so repeated calls don't
    // start parallel loads.
    if ((scope.state as AttoState).checkLoading) return

    reduce(scope) {
        state.copy(checkLoading = true)
    }

    val result = model.repository.load("atto")

    result.onSuccess { recipients ->
        // A missing or non-numeric recipient id is matched as 0
        val recipient = recipients.firstOrNull { recipient ->
            recipient.jsonContent?.id == (atto.recipientId?.toLongOrNull() ?: 0L)
        }

        // On a match, checkLoading stays true here; only the not-found and failure paths reset it.
        if (recipient != null) {
            launchTransformed(
                delegate = model,
                function = AttoCheckCoroutine(atto, model, recipient)
            )
        } else {
            emitSideEffect(scope, LaunchError("Recipient not found"))
            reduce(scope) { state.copy(checkLoading = false) }
        }
    }.onFailure { error ->
        emitSideEffect(scope, LaunchError(error.message.orEmpty()))
        reduce(scope) { state.copy(checkLoading = false) }
    }
}

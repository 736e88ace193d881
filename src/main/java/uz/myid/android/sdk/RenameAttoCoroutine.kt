/*
 * Renames an Atto card through the repository and reports the outcome as side effects posted to
 * the given scope.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.cards.transport.screens.control.AttoViewModel
import uz.anormobile.retail.R

suspend fun AttoViewModel.renameAtto(scope: IntentScope, cardId: Long, name: String) {
    repository.renameCard(UpdateInfo(cardId, name))
        .onSuccess {
            // The success message is posted before CardRenamedEffect.
            scope.postSideEffect(SuccessMessage(UiText.ResText(R.string.successful, emptyList())))
            scope.postSideEffect(CardRenamedEffect)
        }
        .onFailure { scope.postSideEffect(LaunchError(it.message ?: "")) }
}

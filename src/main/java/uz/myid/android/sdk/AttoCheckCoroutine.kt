/*
 * Runs one check request for an Atto card and reports the outcome through the container. It builds
 * a CheckRequest from the card's recipient id and pan, with a fresh transaction id and no amount,
 * and sends it through the view model's repository. Success emits launch params carrying the
 * recipient, response and request; failure emits an error.
 */
package uz.myid.android.sdk

import java.util.UUID
import uz.gallenex.legacy.card.api.models.transport.Atto
import uz.gallenex.legacy.payment.model.Recipient
import uz.gallenex.legacy.payment.request.CheckRequest
import uz.gallenex.retail.ui.cards.transport.screens.control.AttoViewModel

class AttoCheckCoroutine(
    val atto: Atto,
    val viewModel: AttoViewModel,
    val recipient: Recipient
) {
    suspend operator fun invoke(container: ContainerHolder<AttoControlState, AttoControlSideEffect>) {
        // A new random UUID is made on every invocation, so repeated checks never share an agent
        // transaction id.
        val agentTranId = UUID.randomUUID().toString()
        val recipientId = atto.recipientId.toString()
        val account = atto.pan

        val checkRequest = CheckRequest(
            agentTranId = agentTranId,
            recipientId = recipientId,
            account = account,
            amount = null,
            currency = "860",
            params = mapOf()
        )

        viewModel.repository.check(checkRequest)
            .onSuccess { checkDTO ->
                container.emitSideEffect(
                    AttoPayLaunchParams(
                        recipient = recipient,
                        checkDTO = checkDTO,
                        checkRequest = checkRequest
                    )
                )
                // checkLoading is cleared after the side effect on both branches, so the loading
                // indicator ends whatever the outcome.
                container.reduce { state.copy(checkLoading = false) }
            }
            .onFailure { exception ->
                val errorMessage = exception.message.orEmpty()
                container.emitSideEffect(LaunchError(errorMessage))
                container.reduce { state.copy(checkLoading = false) }
            }
    }
}

/*
 * Submits one ski-pass card through the executor's use case, then posts a success effect, or sets
 * a failed state and posts a message effect.
 */
package uz.myid.android.sdk

internal class AddSkiPassCardCoroutine(
    private val executor: AddSkiPassCardExecutor,
    private val card: AddSkiPassCardRequest
) {
    suspend operator fun invoke() {
        executor.useCase
            .addCard(
                    card
            )
            .onSuccess { executor.postEffect(Effect.AddCardRequestSucceeded) }
            .onFailure {
                executor.updateState(AddCardState.AddCardRequestFailed)
                // A null localized message becomes an empty string, so the effect always carries
                // text.
                executor.postEffect(
                    Effect.TextEntered(
                        it.localizedMessage.orEmpty()
                    )
                )
            }
    }
}

/*
 * Suspending callable that forwards to owner.addRecipientToRecent with a null argument.
 */
package uz.myid.android.sdk

internal class AddRecipientToRecentContinuation(
    private val owner: PaymentsSearchNavigatorExecutor
) {
    suspend operator fun invoke() = owner.addRecipientToRecent(null)
}

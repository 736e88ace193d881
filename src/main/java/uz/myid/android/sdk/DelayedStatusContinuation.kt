/*
 * Passes the delayed status request to the owner's refreshAfterDelay.
 */
package uz.myid.android.sdk

class DelayedStatusContinuation(
    private val owner: MainMenuFragment,
    ) {
    suspend fun getDelayedRemoteRequestStatus() = owner.refreshAfterDelay()
}

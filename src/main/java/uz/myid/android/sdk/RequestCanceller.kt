/*
 * Cancels each request in the holder's requests list when its action runs.
 */
package uz.myid.android.sdk

internal class RequestCanceller(
        private val holder: RequestHolder
) : uz.myid.android.sdk.Completable {

    override fun onAction() {
        holder.requests.forEach {
            it.cancel()
        }
    }
}

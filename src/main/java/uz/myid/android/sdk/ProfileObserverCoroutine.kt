/*
 * Suspending step that asks the main menu fragment to refresh after its delay.
 */
package uz.myid.android.sdk

class ProfileObserverCoroutine(private val fragment: MainMenuFragment) {
    suspend fun run() {
        fragment.refreshAfterDelay()
    }
}

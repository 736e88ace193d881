/*
 * Logs in with the secret code held in the executor's current state.
 */
package uz.myid.android.sdk

internal suspend fun AuthLoginExecutor.executeIntent() {
    val state = currentState
    login(state.secretCode)
}

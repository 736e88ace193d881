/*
 * Suspending step that runs the login view model's login and finishes only when performLogin
 * returns.
 */
package uz.myid.android.sdk

internal class AuthLoginContinuation(
    private val executor: LoginViewModel
) {

    suspend fun run() {
        executor.performLogin()
    }
}

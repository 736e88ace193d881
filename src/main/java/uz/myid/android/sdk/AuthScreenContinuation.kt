/*
 * Collects the auth screen's UI-state flow and hands each emitted state to a new
 * AuthScreenStateCollector.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.presentation.auth.AuthScreen

class AuthScreenContinuation(
    private val screen: AuthScreen
) {
    suspend fun run() {
        screen.viewModel.uiState.collect { AuthScreenStateCollector(it, screen).collect() }
    }
}

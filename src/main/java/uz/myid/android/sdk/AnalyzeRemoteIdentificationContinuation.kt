/*
 * When invoked, reads the stored code from the auth view model and emits it, wrapped in a
 * navigation event, on that model's navigation channel.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.auth.AuthViewModel

internal class AnalyzeRemoteIdentificationContinuation(private val viewModel: AuthViewModel) {

    suspend fun invoke() {
        viewModel.navigationChannel.emit(
            AuthNavigationEvent.WithStoredCode(viewModel.getStoredCode())
        )
    }
}

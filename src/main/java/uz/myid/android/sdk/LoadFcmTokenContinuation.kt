/*
 * Copies the token from firebaseTokenProvider into sessionData, or sets fcmToken to an empty
 * string when the Result is a failure.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.auth.AuthViewModel

class LoadFcmTokenContinuation(
    val viewModel: AuthViewModel,
) {

    suspend fun invokeSuspend(): Unit {
            val result: kotlin.Result<String> = viewModel.firebaseTokenProvider.map()

            // A Result is either a success or a failure, so exactly one of these two branches
            // writes fcmToken.
            if (result.isSuccess) {
                viewModel.sessionData.fcmToken = result.getOrThrow()
            }

            if (result.isFailure) {
                viewModel.sessionData.fcmToken = ""
            }
        }
}

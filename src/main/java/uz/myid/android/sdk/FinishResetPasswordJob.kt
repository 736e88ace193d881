/*
 * Sends the reset-password finish request through the view model's repository and reports the
 * outcome on the view model's live data. A success flag goes to finishGetNewPasswordState, and
 * every other outcome goes to errorMessage.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.auth.fragments.reset.ResetCodeViewModel
import uz.gallenex.retail.ui.auth.model.FinishResetPasswordRequest

class FinishResetPasswordJob(
    val viewModel: ResetCodeViewModel,
    val request: FinishResetPasswordRequest
) {
    suspend fun execute() {
        with(viewModel) {
            when (val result = repository.resetPasswordFinish(request)) {
                is ApiSuccess -> run {
                    val data = result.data
                    // A null body counts as failure, and so does a false success flag. A null body
                    // posts nothing at all.
                    if (data != null && data.success) {
                        finishGetNewPasswordState.postValue(data.success)
                    } else {
                        data?.let {
                            // Missing details or missing translations become empty strings, so the
                            // posted message can be empty.
                            val uz = it.details?.uz ?: ""
                            val ru = it.details?.ru ?: ""
                            val en = it.details?.en ?: ""
                            // Picks the message in the app language, Russian by default
                            val message = when (AppLanguage.appLang) {
                                "uz" -> uz
                                "en" -> en
                                else -> ru
                            }
                            errorMessage.postValue(message)
                        }
                    }
                }
                is ApiError -> errorMessage.postValue(result.error)
                is ApiCommonError -> errorMessage.postValue(result.error)
            }
        }
    }
}

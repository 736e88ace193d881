/*
 * Handles the result of the second-version login call for an AuthViewModel and picks the next step
 * from the response's statusCode. Status 0 with a token saves the token. Status -1 with a hash, or
 * status -2, continues through handleAuthSuccessV2 in viewModelScope. Any other success stops
 * loading, and failures go to handleError along with the password.
 */
package uz.myid.android.sdk

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.auth.AuthViewModel
import uz.gallenex.retail.ui.auth.model.AuthRequestV2

object LoginV2Continuation : suspend (AuthViewModel, AuthRequestV2, String, String) -> Unit {
    override suspend fun invoke(vm: AuthViewModel, request: AuthRequestV2, login: String, password: String) {
        vm.repository.loginV2(request)
            .onSuccess { result ->
                if (result.statusCode == 0 && result.token != null) {
                    vm.saveAuthToken(result.token, result.hash, login)
                } else if (result.statusCode == -1 && result.hash != null) {
                    vm.viewModelScope.launch { vm.handleAuthSuccessV2(result) }
                } else if (result.statusCode == -2) {
                    vm.viewModelScope.launch { vm.handleAuthSuccessV2() }
                } else {
                    // Also reached for status 0 with a null token or status -1 with a null hash.
                    vm.loading.value = false
                }
            }.onFailure { error ->
                vm.handleError(error, password)
            }
    }
}

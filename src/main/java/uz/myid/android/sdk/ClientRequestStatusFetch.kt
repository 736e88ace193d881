/*
 * Fetches the client request status for the view model's phone number and navigates by the result,
 * always passing the stored code to the next screen.
 */
package uz.myid.android.sdk

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.auth.AuthViewModel
import uz.gallenex.retail.ui.auth.model.GetUserResult

suspend fun getClientRequestStatus(viewModel: AuthViewModel){
    val response = viewModel.repository.getClientStatus(viewModel.getPhoneNumber())
    // Only a successful result navigates; a failed lookup emits nothing.
    response.onSuccess { clientRequest ->
        if (clientRequest.requestStatus == GetUserResult.WAITING){
            // Emission runs in a new coroutine on the view model scope, so this function returns
            // without waiting for the event to be emitted.
            viewModel.viewModelScope.launch {
                viewModel.navigationChannel.emit(
                    AuthNavigation.OpenClientConfirmationScreen(
                        viewModel.getStoredCode()
                    )
                )
            }
        }else{
            // Any status other than WAITING opens the activation screen.
            viewModel.viewModelScope.launch {
                viewModel.navigationChannel.emit(
                    AuthNavigation.OpenActivationClientScreen(viewModel.getStoredCode())
                )
            }
        }

    }
}

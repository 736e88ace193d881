package uz.myid.android.sdk

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.gallenex.retail.ui.main.MainViewModel

internal class LogOutCoroutine(
    private val viewModel: MainViewModel
) {

    suspend fun run() {
        // withContext suspends until the local clear returns, so the database is emptied before
        // the network call starts.
        withContext(Dispatchers.IO) {
            LogOutClearCoroutine(viewModel).run()
        }

        val result = viewModel.apiRepository.logOut(viewModel.sessionData.token)
        when (result) {
            is ApiSuccess2<*> -> {
                // A null body or success=false falls through to the else branch; with null data
                // the message becomes the string "null".
                val apiError = result.data as StatusResponse?
                if (apiError != null && apiError.success) {
                    viewModel.viewModelScope.launch {
                        ClearAllDataCoroutine(viewModel).run()
                    }
                } else {
                    viewModel.errorMessage.value = apiError?.message ?: apiError.toString()
                }
            }

            is ApiFailure2 -> {
                viewModel.errorMessage.value = result.message
            }

            is ApiError -> {
                if (result.code == "unKnownHost") {
                    viewModel.getCallFromApi().retry()
                } else {
                    viewModel.errorMessage.value = result.errorMessage
                }
            }

            else -> Unit
        }
    }

    private class LogOutClearCoroutine(
        private val viewModel: MainViewModel
    ) {

        fun run() {
            viewModel.inMemoryDatabase.clear()
        }
    }
}

/*
 * Fetches the active sessions once per collect call and routes the outcome into the view model. A
 * success posts its value to activeSessions, a failure posts its message to errorMessage, and an
 * error goes either to the unknown-host handler or to errorMessage.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.MainViewModel

class ActiveSessionsCollector(private val viewModel: MainViewModel) {

    suspend fun collect() {
        when (val result = viewModel.apiRepository.getActiveSessions()) {
            is ApiResult2.Success -> {
                val sessions = result.value
                // A success carrying null posts nothing, so observers keep whatever sessions they
                // last saw.
                if (sessions != null) {
                    (viewModel.activeSessions as MutableLiveValue<Any?>).post(sessions)
                }
            }
            is ApiResult2.Failure -> {
                viewModel.errorMessage.post(result.message)
            }
            is ApiResult2.Error -> {
                // A missing host is reported through its own handler instead of the error message
                if (result.code == "unKnownHost") {
                    viewModel.unknownHostHandler().handle()
                } else {
                    viewModel.errorMessage.post(result.message)
                }
            }
            else -> {}
        }
    }
}

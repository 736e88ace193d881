/*
 * Holds whether the app may run as a RestrictState, starting at HasAccess. The state is fed by
 * observeCallRestriction after start, or set directly by runRestrictAction, and the screen reads
 * it through stateFlow. The factory builds the ViewModel with no arguments.
 */
package uz.myid.android.sdk

import android.Manifest
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class RestrictViewModel : ViewModel() {

    sealed interface RestrictState {
        data object HasAccess : RestrictState
        data class HasNotAccess(val permission: String = Manifest.permission.READ_PHONE_STATE, val date: Date) : RestrictState
        data class Decline(val declineBy: String = "RESTRICT_BY_CALL", val date: Date) : RestrictState
    }

    /**
     * Only one observation runs at a time: start cancels the previous job before launching, and
     * viewModelScope cancels it when the ViewModel is cleared.
     */
    private var job: Job? = null
    private val state: MutableStateFlow<RestrictState> = MutableStateFlow(RestrictState.HasAccess)
    /**
     * Backed by a StateFlow, so a new collector gets the latest state and consecutive equal states
     * are dropped. The Date makes repeated restricted states differ unless two are made in the
     * same millisecond.
     */
    val stateFlow: SharedFlow<RestrictState> = state.asSharedFlow()

    fun start(context: Context) {
        job?.cancel()
        job = viewModelScope.launch {
            observeCallRestriction(context)
                .collect(state::emit)
        }
    }

    /**
     * The user declined the permission explanation: the app stays restricted until it is granted.
     */
    fun runRestrictAction() {
        state.value = RestrictState.HasNotAccess(date = Date())
    }

    class RestrictViewModelFactory : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            // isAssignableFrom also accepts a supertype such as ViewModel; other classes go to the
            // interface's default.
            if (modelClass.isAssignableFrom(RestrictViewModel::class.java)) {
                return RestrictViewModel() as T
            }
            return super.create(modelClass, extras)
        }

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(RestrictViewModel::class.java)) {
                return RestrictViewModel() as T
            }
            return super.create(modelClass)
        }
    }
}

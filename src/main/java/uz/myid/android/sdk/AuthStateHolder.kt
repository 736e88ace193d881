package uz.myid.android.sdk

import kotlinx.coroutines.flow.MutableStateFlow
import uz.gallenex.common.auth.manager.model.AuthState

/**
 * Keeps whether the user is signed in; the session starts signed out until a token is set.
 */
class AuthStateHolder {
    val stateFlow: MutableStateFlow<AuthState> = MutableStateFlow(AuthState.NotAuthenticated)
}

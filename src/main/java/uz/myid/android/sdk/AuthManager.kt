package uz.myid.android.sdk

import uz.gallenex.common.auth.manager.model.AuthState

/**
 * The signed-in session: the token that the sign-in flow got from the bank, and whether there is
 * one. The bank issues no refresh token, so a session ends when its token is dropped.
 */
class AuthManager(private val holder: AuthStateHolder = AuthStateHolder()) : SessionStore2 {

    override var token: String = ""
        set(value) {
            field = value
            holder.stateFlow.value = if (value.isEmpty()) AuthState.NotAuthenticated else AuthState.Authenticated
        }

    override val session: AuthStateFlow = AuthStateFlow(holder)

    override fun accessToken(): String = token

    override fun refreshToken(): String = ""
}

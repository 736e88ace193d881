/*
 * Closed set of two singleton states, letting when-expressions over authentication be exhaustive.
 */
package uz.gallenex.common.auth.manager.model

sealed interface AuthState {
	object Authenticated : AuthState
	object NotAuthenticated : AuthState
}

/*
 * Re-authenticates through loginV2 and, when a token comes back, stores the token and its "auth"
 * claim in preferences, the auth manager and the session data, then reloads the remote request
 * status. A failure sets model.errorMessage from the exception text, while a NetworkException
 * completes callFromApi instead.
 */
package uz.gallenex.retail.ui.main

import android.util.Base64
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import uz.gallenex.retail.ui.auth.model.AuthRequestV2
import uz.myid.android.sdk.HttpError
import uz.myid.android.sdk.ApiException2
import uz.myid.android.sdk.NetworkException

class ReLoginV2Routine(
    private val model: MainViewModel,
    private val request: AuthRequestV2,
    private val extra: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = model.authRepository.loginV2(request)

        state.getOrNull()?.let { response ->
            val token = response.token
            val hash = response.hash
            if (token != null) {
                // The token needs at least one dot, and its claims must be JSON holding an "auth"
                // string; otherwise the split or getString throws.
                val json = JSONObject(decodeJwtPayload(token))
                model.sharedPreferences.edit()
                    .putString("AUTH_TOKEN", token)
                    .putString("AUTH_PHONE_NUMBER", model.authToken)
                    .putString("ROLE_USER", json.getString("auth"))
                    .apply()
                model.authManager.token = token
                val sessionData = model.sessionData
                sessionData.token = token
                sessionData.hashForToken = hash
                sessionData.userRole = json.getString("auth")
                // Runs only after the token and role are in place everywhere above.
                model.loadRemoteRequestStatus()
            }
        }

        // Exceptions of any other type, and exceptions with a null message, change nothing.
        state.exceptionOrNull()?.let { e ->
            when (e) {
                is HttpError -> {
                    e.message?.let { msg ->
                        model.errorMessage.value = msg
                    }
                }
                is ApiException2 -> {
                    e.message?.let { msg ->
                       model.errorMessage.value = msg
                    }
                }
                is NetworkException -> {
                    model.callFromApi.onComplete()
                }
            }
        }
    }
}

// The claims of a signed token: its middle part, base64url-encoded JSON
internal fun decodeJwtPayload(token: String): String = String(
    Base64.decode(token.split(".")[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP), Charsets.UTF_8)

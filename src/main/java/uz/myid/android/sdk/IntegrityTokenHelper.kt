/*
 * Wraps the Play Integrity standard API in two steps. prepareToken creates a token provider for
 * the configured cloud project and stores it, or stores the failure message in fallbackToken.
 * requestToken later uses that provider to ask for a token bound to a SHA-256 hash of
 * ResultHolder4.hashSource. prepareToken has to finish before requestToken, or the caller gets
 * only the fallback text or null. Failures reach the caller through callbacks as names from
 * errorName rather than as thrown exceptions, apart from a missing SHA-256 algorithm.
 */
package uz.myid.android.sdk

import android.app.Application
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityServiceException
import com.google.android.play.core.integrity.StandardIntegrityException
import com.google.android.play.core.integrity.StandardIntegrityManager
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Helper class for Google Play Integrity API.
 * Handles token preparation, request, and error handling.
 */
internal class IntegrityTokenHelper {
    
    /**
     * Set only by a successful prepareToken; while it is null, requestToken sends no request and
     * reports fallbackToken instead.
     */
    @JvmField var tokenProvider: StandardIntegrityManager.StandardIntegrityTokenProvider? = null
    /**
     * Holds a preparation failure message, not a token; within this class it is set only by the
     * failure listener and is passed as the error argument.
     */
    @JvmField var fallbackToken: String? = null
    
    /**
     * Prepares Integrity API token provider.
     * 
     * @param application Application context
     * @param onComplete Callback when preparation completes (success or failure)
     */
    fun prepareToken(application: Application, onComplete: () -> Unit) {
        val standardIntegrityManager = IntegrityManagerFactory.createStandard(application.applicationContext)
        val prepareRequest = StandardIntegrityManager.PrepareIntegrityTokenRequest.builder()
            .setCloudProjectNumber(ResultHolder4.cloudProjectNumber)
            .build()
        
        // The task completes asynchronously, and both listeners call onComplete, so the caller is
        // notified whether preparation succeeds or fails.
        val prepareTask = standardIntegrityManager.prepareIntegrityToken(prepareRequest)
        prepareTask
            .addOnSuccessListener { provider ->
                tokenProvider = provider
                onComplete()
            }
            .addOnFailureListener { exception ->
                fallbackToken = exception?.localizedMessage
                onComplete()
            }
    }
    
    /**
     * Requests an Integrity token whose request hash is the SHA-256 of [ResultHolder4.hashSource].
     * 
     * @param callback Callback with (token, error) - either can be null
     * @throws NoSuchAlgorithmException if SHA-256 algorithm not available
     */
    @Throws(NoSuchAlgorithmException::class)
    fun requestToken(callback: (String?, String?) -> Unit) {
        val provider = tokenProvider
        // With no prepared provider, no hash is computed and the callback runs at once with a null
        // token.
        if (provider == null) {
            // Fallback: provider not ready
            callback(null, fallbackToken)
            return
        }
        
        // An empty hashSource is replaced by the literal LOGIN before hashing, so the hash input
        // is never empty.
        val phoneNumber = ResultHolder4.hashSource.ifEmpty {
            "LOGIN"
        }
        
        // Request hash is the lowercase hex SHA-256 of the value
        val digest = MessageDigest.getInstance("SHA-256")
        // Kotlin's toByteArray encodes as UTF-8, so the same text always yields the same digest.
        digest.update(phoneNumber.toByteArray())
        val hashBytes = digest.digest()
        // Each byte becomes two digits, so the 32-byte digest gives 64 characters; a byte of -1
        // formats as ff, a byte of 10 as 0a.
        val requestHash = hashBytes.joinToString("") { "%02x".format(it) }
        
        // Request token
        val integrityTokenResponse = tokenProvider?.request(
            StandardIntegrityManager.StandardIntegrityTokenRequest.builder()
                .setRequestHash(requestHash)
                .build()
        )
        
        integrityTokenResponse
            ?.addOnSuccessListener { response ->
                callback(response.token(), null)
            }
            ?.addOnFailureListener { exception ->
                val error = errorName(exception)
                // An empty error name is turned into null, so on failure the callback gets two
                // nulls rather than blank text.
                callback(null, error?.takeIf { it.isNotEmpty() })
            }
    }

    companion object {
        /** Maps an Integrity API error code to its name; other errors yield the exception message. */
        @JvmStatic
        fun errorName(exception: Exception): String? =
            when {
                // Unmatched codes fall back to the exception's localized message, which may itself
                // be null.
                exception is StandardIntegrityException ->
                    when (exception.errorCode) {
                        -19 -> "INTEGRITY_TOKEN_PROVIDER_INVALID"
                        -1 -> "API_NOT_AVAILABLE"
                        -6 -> "PLAY_SERVICES_NOT_FOUND"
                        -5 -> "APP_NOT_INSTALLED"
                        -3 -> "NETWORK_ERROR"
                        -2 -> "PLAY_STORE_NOT_FOUND"
                        -7 -> "APP_UID_MISMATCH"
                        -9 -> "CANNOT_BIND_TO_SERVICE"
                        -14 -> "PLAY_STORE_VERSION_OUTDATED"
                        -15 -> "PLAY_SERVICES_VERSION_OUTDATED"
                        -16 -> "CLOUD_PROJECT_NUMBER_IS_INVALID"
                        -17 -> "REQUEST_HASH_TOO_LONG"
                        -18 -> "CLIENT_TRANSIENT_ERROR"
                        -12 -> "GOOGLE_SERVER_UNAVAILABLE"
                        -100 -> "INTERNAL_ERROR"
                        -8 -> "TOO_MANY_REQUESTS"
                        0 -> "NO_ERROR"
                        else -> exception.localizedMessage
                    }
                // IntegrityServiceException has its own table: it adds codes -10, -11 and -13 and
                // maps -17 to CLIENT_TRANSIENT_ERROR, whereas the table above maps -17 to
                // REQUEST_HASH_TOO_LONG and -18 to CLIENT_TRANSIENT_ERROR.
                exception is IntegrityServiceException ->
                    when (exception.errorCode) {
                        -1 -> "API_NOT_AVAILABLE"
                        -2 -> "PLAY_STORE_NOT_FOUND"
                        -3 -> "NETWORK_ERROR"
                        -5 -> "APP_NOT_INSTALLED"
                        -6 -> "PLAY_SERVICES_NOT_FOUND"
                        -7 -> "APP_UID_MISMATCH"
                        -8 -> "TOO_MANY_REQUESTS"
                        -9 -> "CANNOT_BIND_TO_SERVICE"
                        -10 -> "NONCE_TOO_SHORT"
                        -11 -> "NONCE_TOO_LONG"
                        -13 -> "NONCE_IS_NOT_BASE64"
                        -14 -> "PLAY_STORE_VERSION_OUTDATED"
                        -15 -> "PLAY_SERVICES_VERSION_OUTDATED"
                        -16 -> "CLOUD_PROJECT_NUMBER_IS_INVALID"
                        -17 -> "CLIENT_TRANSIENT_ERROR"
                        -12 -> "GOOGLE_SERVER_UNAVAILABLE"
                        -100 -> "INTERNAL_ERROR"
                        0 -> "NO_ERROR"
                        else -> exception.localizedMessage
                    }
                else -> exception.localizedMessage
            }
    }
}

/*
 * Drives sign-in: builds an AuthRequestV2 from the session's phone, device and language, sends it
 * through the repository's loginV2 and maps the reply's status code to LiveData and shared-flow
 * events. A status of 0 with a token reaches saveAuthToken, which stores the token, takes the role
 * from its payload and, when a code word came along, encrypts that into two preference keys.
 * checkPin decrypts the same pair to sign in with a PIN alone. Failures go to the companion's
 * handleError, which turns 401 error codes into pinBlocked or an attempt count. logOut clears the
 * database, the session and the stored keys, then emits ResetAuth.
 */
package uz.gallenex.retail.ui.auth

import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import org.json.JSONObject
import uz.gallenex.retail.ui.auth.model.AuthRequestV2
import uz.gallenex.retail.ui.auth.model.AuthResponseV2
import uz.gallenex.retail.ui.auth.model.CountryCodesResponse
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Retrofit as K94
import timber.log.Timber
import uz.gallenex.retail.ui.main.decodeJwtPayload
import uz.myid.android.sdk.AmountFormatter as yG1
import uz.myid.android.sdk.AnalyticsManager as Xs
import uz.myid.android.sdk.ApiException2 as Y84
import uz.myid.android.sdk.ApiSuccess2
import uz.myid.android.sdk.AppLanguage.Companion as Wz2
import uz.myid.android.sdk.AuthRepository as lN
import uz.myid.android.sdk.CompletionNotifier as xT
import uz.myid.android.sdk.DebugPanelOptions as wV0
import uz.myid.android.sdk.FQ3
import uz.myid.android.sdk.FeatureConfig as so1
import uz.myid.android.sdk.HttpError as kQ1
import uz.myid.android.sdk.KeySpecBuilderFactory as Vt
import uz.myid.android.sdk.NetworkException as vg3
import uz.myid.android.sdk.SerializableMapper as TQ3
import uz.myid.android.sdk.SessionStore2 as qM
import uz.myid.android.sdk.SmsLiveData as uu4
import uz.myid.android.sdk.rn4

class AuthViewModel(
    debugPanelOptions: wV0,
    private val authManager: qM,
    val smsLiveData: uu4,
    localeManager: Wz2,
    internal val repository: lN,
    val sharedPreferences: SharedPreferences,
    internal val sessionData: rn4,
    private val firebaseAnalytics: FirebaseAnalytics,
    internal val firebaseTokenProvider: TQ3,
    private val gson: FQ3<Gson>,
    private val retrofit: K94,
    private val analyticsManager: Xs,
    private val featureConfig: so1
) : ViewModel() {

    /**
     * Set to true by saveAuthToken after a token is stored, and false when a reply has an unknown
     * status or most errors arrive; postValue is used throughout, so coroutines off the main
     * thread can set it.
     */
    val loading = MutableLiveData<Boolean>()
    val showLoader = ObservableBoolean(false)
    val showContent = ObservableBoolean(false)
    val pinRequired = MutableLiveData<Boolean>()
    val registrationRequired = MutableLiveData<Boolean>()
    internal val smsCodeError = MutableLiveData<String>()
    private val codeSent = MutableLiveData<Boolean>()
    val pinLocked = MutableLiveData<Boolean>()
    val pinBlocked = MutableLiveData<Boolean>()
    /**
     * logOut emits ResetAuth here last; with no replay or buffer, an event emitted while nothing
     * collects is dropped.
     */
    internal val resetChannel = MutableSharedFlow<AuthState2>()
    /**
     * Same instance as resetChannel, not a read-only view, so collectors of either see the same
     * events.
     */
    val resetEvents = resetChannel
    private val navigationChannel = MutableSharedFlow<AuthState2>()
    val navigationEvents = navigationChannel
    private val countryCodes = MutableLiveData<ArrayList<CountryCodesResponse>>()
    internal val errorMessage = MutableLiveData<String>()
    /**
     * Set true by handleError when a code-word request that carried a hash fails with -401006 for
     * the third counted time.
     */
    private val blockedAfterAttempts = MutableLiveData<Boolean>()
    /**
     * Counts -401006 failures of requests that carried a hash; handleError resets it to 0 once it
     * passes 2.
     */
    private var attemptCount = 0
    lateinit var callFromApi: xT.Listener
    /**
     * The last token passed to saveAuthToken.
     */
    private var authToken = ""

    private var biometricEnabled = false

    val errorMessages: MutableLiveData<String>
        get() = errorMessage
    /**
     * Fallback from getPhoneNumber when the session has no number; logOut writes the same marker
     * to AUTH_PHONE_NUMBER.
     */
    private var defaultPhone = "NOT_AVAILABLE"

    private val message = MutableLiveData<String>()
    private val pinVerified = MutableLiveData<Boolean>()

    /** What the sign-in's host is asked to do next (another version's fingerprint screen sends it). */
    val commands = MutableLiveData<uz.myid.android.sdk.Command>()

    /**
     * Uses setValue, so it must be called on the main thread, as LiveData requires.
     */
    fun showFingerprintSdk() {
        commands.value = uz.myid.android.sdk.Command.FINGERPRINT
    }

    fun exxcuteCommand(command: uz.myid.android.sdk.Command) {
        commands.value = command
    }

    /** Keeps the new PIN and signs in with it, as the PIN screen of this version does. */
    fun setAuthPin(pin: String) {
        sharedPreferences.edit().putString("encrypted_pin", pin).apply()
        checkPin(pin)
    }

    /** The code word tries left (another version's code word screen restores them on each submit). */
    var pinCounter = 3

    /** Signs in with the code word as [checkSecretCode] does; a refusal goes to [onError] (the bank's code with it). */
    fun authorizeBySecretCode(
        secretCode: String,
        onError: (uz.myid.android.sdk.AbstractHttpException) -> Unit,
        env: uz.myid.android.sdk.EnvParams2
    ) {
        // No hash and no phone number: the request carries only the session's phone, device and
        // language with this code word.
        val request = buildAuthRequest(secretCode, null, null)
        viewModelScope.launch {
            val result = repository.q(request)
            result.getOrNull()?.let { response ->
                if (response.statusCode == 0 && response.token != null) {
                    // The code word goes in as the third argument, so saveAuthToken encrypts it
                    // for later PIN sign-ins.
                    saveAuthToken(response.token, response.hash, secretCode)
                } else if (response.statusCode == -2) {
                    // Status -2 and -1 go to handleAuthSuccessResponseV3 and
                    // handleAuthSuccessResponseV2Emit, called directly inside this coroutine.
                    handleAuthSuccessResponseV3()
                } else if (response.statusCode == -1) {
                    handleAuthSuccessResponseV2Emit()
                } else {
                    loading.postValue(false)
                }
            }
            // Failures skip handleError, so loading and the flags it drives stay as they are; an
            // HTTP error keeps its error code in the APIException, any other keeps only its
            // message.
            result.exceptionOrNull()?.let { error ->
                onError(
                    if (error is kQ1) uz.myid.android.sdk.APIException(error.errorCode, error.message)
                    else uz.myid.android.sdk.AbstractHttpException(error.message)
                )
            }
        }
    }

    /**
     * Runs in viewModelScope, so the logout is cancelled if the model is cleared before it
     * finishes.
     */
    fun logOut() {
        viewModelScope.launch(block = LogOutCoroutine(null))
    }

    fun logEvent(eventID: String) {
        // The event name doubles as the only bundle key, with the value "1".
        val bundle = Bundle().apply {
            putString(eventID, "1")
        }
        firebaseAnalytics.logEvent(bundle, eventID)
    }

    /**
     * The hash goes both into the request and to the coroutine, where handleError uses it to
     * choose attempt counting over an immediate block.
     */
    fun checkSecretCode(secretCode: String, hash: String?) {
        val request = buildAuthRequest(secretCode, hash, null)
        viewModelScope.launch(
            block = CheckSecretCodeCoroutine(
                request,
                secretCode,
                hash,
                null
            )
        )
    }

    /**
     * ViewModel cancels viewModelScope on clear by itself, so nothing else is stopped here.
     */
    override fun onCleared() {
    }

    /**
     * Signs in only if the PIN equals the stored encrypted_pin; the server then receives the code
     * word restored from preferences, not the PIN.
     */
    fun checkPin(pin: String) {
        val storedPin = sharedPreferences.getString("encrypted_pin", "")
        // A mismatching PIN never reaches the server: loading turns false and nothing else
        // changes.
        if (pin != storedPin) {
            loading.postValue(false)
            return
        }

        var decryptedSecret = ""
        
        // From API 23 the code word is stored as AES-GCM ciphertext plus IV (see saveEncrypted)
        // and decrypted with both; older devices keep it as plain text under the same key.
        if (Build.VERSION.SDK_INT >= 23) {
            val encryptedParams = sharedPreferences.getString("encrypted_biometrics", "") ?: ""
            val encryptedBytes =
                sharedPreferences.getString("encrypted_initializor", "") ?: ""
            decryptedSecret = yG1.o(encryptedParams, encryptedBytes)
        } else {
            val secret = sharedPreferences.getString("encrypted_biometrics", "") ?: ""
            decryptedSecret = secret
        }

        val request = buildAuthRequest(decryptedSecret, null, null)

        // handleError later gets a null hash, so a -401006 reply blocks the PIN at once.
        viewModelScope.launch(block = CheckPinCoroutine(request, null))
    }

    /** Whether a user is signed in on this device: the session holds a token. */
    val isLoggedIn: Flow<Boolean>
        get() = flowOf(sessionData.token.isNotEmpty())

    /** Keeps that the user is registered on this device. */
    fun saveIsLoggedIn(loggedIn: Boolean) {
        sharedPreferences.edit().putBoolean("pref_user_registered", loggedIn).apply()
    }

    /** The client's profile: this build's main screen loads it once the user has signed in again. */
    fun getProfile() {
        Timber.d("the profile of %s is loaded after the next sign-in", getPhoneNumber())
    }

    fun clearPassportData() {
        // Each key uses its own editor and apply; logOut calls this while clearing the session.
        sharedPreferences.edit().putString("PASSPORT_NUMBER", "").apply()
        sharedPreferences.edit().putString("PASSPORT_ISSUE", "").apply()
        sharedPreferences.edit().putString("PASSPORT_BIRTH", "").apply()
        sharedPreferences.edit().putString("PASSPORT_PINFL", "").apply()
        sharedPreferences.edit().remove("otp_for_deposit").apply()
    }

    /**
     * Example: an empty legacyPhoneNumber yields NOT_AVAILABLE, which buildAuthRequest then sends
     * as the phone.
     */
    fun getPhoneNumber(): String {
        var phone = defaultPhone
        if (sessionData.x.length > 0) {
            phone = sessionData.x
        }
        return phone
    }

    /**
     * Same decoding as checkPin: ciphertext and IV from preferences on API 23 and above, the plain
     * stored value below.
     */
    fun getDecryptedSecret(): String {
        var secret = ""
        if (Build.VERSION.SDK_INT >= 23) {
            val encrypted = sharedPreferences.getString("encrypted_biometrics", "") ?: ""
            val initializor = sharedPreferences.getString("encrypted_initializor", "") ?: ""
            secret = yG1.o(encrypted, initializor)
        } else {
            secret = sharedPreferences.getString("encrypted_biometrics", "") ?: ""
        }
        return secret
    }

    /**
     * Stores the value so checkPin and getDecryptedSecret can recover it; encrypted_biometrics and
     * encrypted_initializor are written together, as decryption needs both.
     */
    fun saveEncrypted(value: String) {
        if (Build.VERSION.SDK_INT >= 23) {
            // A new key is generated in AndroidKeyStore on each call, with GCM and no padding set
            // on the spec from createBuilder.
            val generator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
            val keyGenParameterSpec = Vt.a()
                .setBlockModes("GCM")
                .setEncryptionPaddings("NoPadding")
                .build()
            generator.init(keyGenParameterSpec)
            val secretKey = generator.generateKey()
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // Mode 1 is Cipher.ENCRYPT_MODE; the cipher picks a fresh IV here, which is read right
            // after and must be kept for decryption.
            cipher.init(1, secretKey)

            val initializationVector = cipher.getIV()
            val encryptedBytes =
                cipher.doFinal(value.toByteArray(Charsets.UTF_8))
            val encodeToString =
                android.util.Base64.encodeToString(encryptedBytes, android.util.Base64.DEFAULT)
            sharedPreferences.edit().putString("encrypted_biometrics", encodeToString).apply()
            sharedPreferences.edit()
                .putString(
                    "encrypted_initializor",
                    android.util.Base64.encodeToString(initializationVector, 0)
                ).apply()
        } else {
            // Below API 23 the value is stored as is.
            sharedPreferences.edit().putString("encrypted_biometrics", value).apply()
        }
    }

    fun saveAuthToken(
        phoneAndToken: String,
        authToken: String?,
        earlyHash: String?
    ) {
        // The first argument is the token: it is stored, decoded and handed to authManager and the
        // session.
        this.authToken = phoneAndToken
        // The token's payload is parsed as JSON; org.json throws if it is not JSON or lacks the
        // auth claim, and then nothing below runs.
        val json = JSONObject(Ix.q(phoneAndToken))
        sharedPreferences.edit()
            .putString("AUTH_TOKEN", phoneAndToken)
            .putString("AUTH_PHONE_NUMBER", getPhoneNumber()).apply {
                this.putString(
                    "ROLE_USER",
                    json.getString("auth")
                )
            }.apply()
        authManager.token = phoneAndToken
        sessionData.d = (phoneAndToken)
        // The second argument is the reply's hash and goes to the session's hashForToken.
        sessionData.z = (authToken)
        // Only code-word sign-ins pass a third argument; checkPin passes null, so the stored code
        // word stays.
        if (earlyHash != null) {
            saveEncrypted(earlyHash)
        }
        sessionData.g = json.getString("auth")
        // True here marks a finished sign-in for observers.
        loading.postValue(true)
    }

    fun buildAuthRequest(
        secretCode: String,
        hash: String?,
        phoneNumber: String?
    ): AuthRequestV2 {
        // Arguments below are positional, so their order must match AuthRequestV2's constructor;
        // the phoneNumber parameter travels apart from the session's phone.
        val phone = getPhoneNumber()
        val deviceType = sessionData.c
        val currentLanguage = Wz2.b
        val deviceId = sessionData.a
        return AuthRequestV2(
            phone,
            secretCode,
            deviceType,
            deviceId,
            "2.18.0",
            currentLanguage,
            "",
            hash,
            phoneNumber
        )
    }

    // Coroutine body of logOut: calls the logout endpoint, then clears the local session.
    private inner class LogOutCoroutine(
        completion: Any?
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * Order matters: the database is cleared on the IO dispatcher first, and only after it
         * returns are the session and preferences reset; if that call throws, none of the local
         * clearing runs.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            withContext(Dispatchers.IO, LogOutRequestCoroutine(null))
            sessionData.reset()
            sharedPreferences.edit().putString("AUTH_PHONE_NUMBER", "NOT_AVAILABLE").apply()
            // checkPin compares against this marker until setAuthPin stores a new PIN.
            sharedPreferences.edit().putString("encrypted_pin", "NOT_AVAILABLE").apply()
            sharedPreferences.edit().putBoolean("CARDS_SYNC", false).apply()
            sharedPreferences.edit().putString("nci_client_id", "").apply()
            sharedPreferences.edit().putInt("incorrectCount", 0).apply()
            sharedPreferences.edit().putBoolean("pref_user_registered", false).apply()
            clearPassportData()
            // Emitted last, so collectors see a fully cleared state; with no collector the event
            // is lost.
            resetChannel.emit(AuthState2.ResetAuth)
        }
    }

    // Runs the repository logout call inside the dispatcher switch of logOut.
    private inner class LogOutRequestCoroutine(
        completion: Any?
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // Calls clearDatabase; runs on Dispatchers.IO because LogOutCoroutine invokes it
            // through withContext.
            repository.m()
        }
    }

    // Coroutine body of checkPin: sends the auth request and maps the response status.
    private inner class CheckPinCoroutine(
        private val request: AuthRequestV2,
        completion: Any?
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            val responseResult = repository.q(request)
            responseResult.getOrNull()?.let { response ->
                if (response.statusCode == 0 && response.token != null) {
                    // No third argument, so the stored encrypted code word is kept as is.
                    saveAuthToken(response.token, response.hash, null)
                } else if (response.statusCode == -2) {
                    // -2 and -1 are handled in new coroutines on viewModelScope, so this body
                    // finishes without waiting for them.
                    viewModelScope.launch { handleAuthSuccessResponseV3() }
                } else if (response.statusCode == -1) {
                    viewModelScope.launch { handleAuthSuccessResponseV2Emit() }
                } else {
                    loading.postValue(false)
                }
            }
            responseResult.exceptionOrNull()?.let { exception ->
                handleError(
                    this@AuthViewModel,
                    exception,
                    null
                )
            }
        }
    }

    // Coroutine body of checkSecretCode: sends the code word (with the hash of the device check) and
    // keeps the code word on success, as the PIN sign-in reads it back.
    private inner class CheckSecretCodeCoroutine(
        private val request: AuthRequestV2,
        private val secretCode: String,
        private val hash: String?,
        completion: Any?
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            val responseResult = repository.q(request)
            responseResult.getOrNull()?.let { response ->
                if (response.statusCode == 0 && response.token != null) {
                    // Passing the code word makes saveAuthToken encrypt it, which is what checkPin
                    // decrypts on the next PIN sign-in.
                    saveAuthToken(response.token, response.hash, secretCode)
                } else if (response.statusCode == -2) {
                    viewModelScope.launch { handleAuthSuccessResponseV3() }
                } else if (response.statusCode == -1) {
                    viewModelScope.launch { handleAuthSuccessResponseV2Emit() }
                } else {
                    loading.postValue(false)
                }
            }
            responseResult.exceptionOrNull()?.let { exception ->
                handleError(this@AuthViewModel, exception, hash)
            }
        }
    }

    // Started with the model: loads the phone number's country codes for the sign-in.
    private inner class CountryCodesCoroutine(
        completion: Any?
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // Only an ApiSuccess2 with non-null nested data updates countryCodes; any other result
            // leaves it unchanged.
            val result = repository.loadCountryCodes()
            if (result is ApiSuccess2) {
                result.data?.data?.let { countryCodes.postValue(it) }
            }
        }
    }

    companion object {
        // Maps an auth failure to UI state; a non-null hash counts failed attempts.
        @JvmStatic
        fun handleError(
            model: AuthViewModel,
            error: Throwable,
            hash: String?
        ) {
            // Only HTTP errors with code 401 are mapped by error code; any other HTTP error shows
            // its message.
            if (error is kQ1) {
                if (error.b == 401) {
                    when (error.d) {
                        -401005 ->
                            model.pinBlocked.postValue(true)

                        -401006 ->
                            if (hash == null) {
                                // Without a hash, as from checkPin, the same code blocks the PIN
                                // directly.
                                model.pinBlocked.postValue(true)
                            } else {
                                model.loading.postValue(false)
                                // The count lives on the model, so it carries across requests
                                // until it passes 2.
                                model.attemptCount++
                                if (model.attemptCount > 2) {
                                    model.blockedAfterAttempts.postValue(true)
                                    model.attemptCount = 0
                                }
                            }

                        // This code hands over to handleAuthErrorV2 in a new coroutine on the
                        // model's scope.
                        10039 ->
                            model.viewModelScope.launch { model.handleAuthErrorV2() }

                        else -> model.loading.postValue(false)
                    }
                } else {
                    model.loading.postValue(false)
                    // A null message leaves errorMessage unchanged.
                    error.message?.let { msg ->
                        model.errorMessage.postValue(msg)
                    }
                }
            } else if (error is Y84) {
                model.loading.postValue(false)
                error.message?.let { msg ->
                    model.errorMessage.postValue(msg)
                }
            } else if (error is vg3) {
                model.loading.postValue(false)
                // callFromApi is lateinit, so it must be assigned before such an error arrives or
                // this throws UninitializedPropertyAccessException.
                model.callFromApi.onComplete()
            } else {
                model.loading.postValue(false)
            }
        }
    }

    init {
        // Country codes are requested as soon as the model is created.
        viewModelScope.launch(block = CountryCodesCoroutine(null))

        // nci_client_id is emptied on every creation, as logOut also does.
        sharedPreferences.edit().putString("nci_client_id", "").apply()
        // Falls back to ru when no lang is stored or it is null.
        val lang = sharedPreferences.getString("lang", "ru") ?: "ru"
        sessionData.s = lang
    }
}

/**
 * The short names used above are private aliases for named properties and calls of the session,
 * language, decryption, key-spec and error types.
 */
private val rn4.x get() = legacyPhoneNumber
private var rn4.d
    get() = token
    set(value) { token = value }
private var rn4.z
    get() = hashForToken
    set(value) { hashForToken = value }
private var rn4.g
    get() = userRole
    set(value) { userRole = value }
private var rn4.s
    get() = language
    set(value) { language = value }
private val rn4.c get() = deviceType
private val rn4.a get() = deviceId
private val Wz2.b get() = appLang
private fun yG1.o(encoded: String, initializer: String) = decryptValue(encoded, initializer)
private fun Vt.a() = createBuilder()
/**
 * httpCode and errorCode of the HTTP error: handleError checks the first for 401 and branches on
 * the second.
 */
private val kQ1.b get() = httpCode
private val kQ1.d get() = errorCode
// The claims of the signed token (its middle part)
private object Ix {
    fun q(token: String) = decodeJwtPayload(token)
}
/**
 * Calls loginV2; its result is read with getOrNull and exceptionOrNull, so the success and failure
 * blocks above each run only for their own outcome.
 */
private suspend fun lN.q(request: AuthRequestV2) = loginV2(request)
private fun lN.m() = clearDatabase()

package uz.gallenex.retail.ui.auth

import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import androidx.databinding.ObservableBoolean
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import org.json.JSONObject
import uz.gallenex.retail.ui.auth.model.AuthRequestV2
import uz.gallenex.retail.ui.auth.model.AuthResponseV2
import uz.gallenex.retail.ui.auth.model.CountryCodesResponse
import uz.myid.android.sdk.FE
import uz.myid.android.sdk.FQ3
import uz.myid.android.sdk.HA0
import uz.myid.android.sdk.Ix
import uz.myid.android.sdk.K94
import uz.myid.android.sdk.Q53
import uz.myid.android.sdk.TQ3
import uz.myid.android.sdk.UN
import uz.myid.android.sdk.VW0
import uz.myid.android.sdk.Vt
import uz.myid.android.sdk.WB0
import uz.myid.android.sdk.Wz2
import uz.myid.android.sdk.XN
import uz.myid.android.sdk.Xs
import uz.myid.android.sdk.Y84
import uz.myid.android.sdk.aO
import uz.myid.android.sdk.kQ1
import uz.myid.android.sdk.l94
import uz.myid.android.sdk.lN
import uz.myid.android.sdk.mE4
import uz.myid.android.sdk.n75
import uz.myid.android.sdk.qM
import uz.myid.android.sdk.r60
import uz.myid.android.sdk.rn4
import uz.myid.android.sdk.so1
import uz.myid.android.sdk.tD0
import uz.myid.android.sdk.uu4
import uz.myid.android.sdk.vg3
import uz.myid.android.sdk.wV0
import uz.myid.android.sdk.x94
import uz.myid.android.sdk.xT
import uz.myid.android.sdk.yG1

class AuthViewModel(
    debugPanelOptions: wV0,
    private val authManager: qM,
    private val smsLiveData: uu4,
    localeManager: Wz2,
    private val repository: lN,
    private val sharedPreferences: SharedPreferences,
    private val sessionData: rn4,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val firebaseTokenProvider: TQ3,
    private val gson: FQ3<Gson>,
    private val retrofit: K94,
    private val analyticsManager: Xs,
    private val featureConfig: so1
) : n75() {

    private val loading = Q53<Boolean>()
    val showLoader = ObservableBoolean(false)
    val showContent = ObservableBoolean(false)
    val pinRequired = Q53<Boolean>()
    val registrationRequired = Q53<Boolean>()
    private val smsCodeError = Q53<String>()
    private val codeSent = Q53<Boolean>()
    val pinLocked = Q53<Boolean>()
    val pinBlocked = Q53<Boolean>()
    private val resetChannel = HA0.c(0, 0, null, 7)
    val resetEvents = resetChannel
    private val navigationChannel = HA0.c(0, 0, null, 7)
    val navigationEvents = navigationChannel
    private val countryCodes = Q53<ArrayList<CountryCodesResponse>>()
    private val errorMessage = Q53<String>()
    private val blockedAfterAttempts = Q53<Boolean>()
    private var attemptCount = 0
    lateinit var callFromApi: xT.a
    private var authToken = ""

    private var biometricEnabled = false

    val errorMessages: Q53<String>
        get() = errorMessage
    private var defaultPhone = "NOT_AVAILABLE"

    private val message = Q53<String>()
    private val pinVerified = Q53<Boolean>()

    fun logOut() {
        FE.B(
            r60.w(this),
            null,
            null,
            LogOutCoroutine(null),
            3
        )
    }

    fun logEvent(eventID: String) {
        val bundle = Bundle().apply {
            putString(eventID, "1")
        }
        firebaseAnalytics.a(bundle, eventID)
    }

    fun checkSecretCode(secretCode: String, hash: String?) {
        val request = buildAuthRequest(secretCode, hash, null)
        FE.B(
            r60.w(this),
            null,
            null,
            aO(
                this,
                request,
                secretCode,
                hash,
                null
            ),
            3
        )
    }

    override fun u2() {
    }

    fun checkPin(pin: String) {
        val storedPin = sharedPreferences.getString("encrypted_pin", "")
        if (pin != storedPin) {
            loading.l(false)
            return
        }

        var decryptedSecret = ""
        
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

        FE.B(
            r60.w(this),
            null,
            null,
            CheckPinCoroutine(request, null),
            3
        )
    }

    fun clearPassportData() {
        sharedPreferences.edit().putString("PASSPORT_NUMBER", "").apply()
        sharedPreferences.edit().putString("PASSPORT_ISSUE", "").apply()
        sharedPreferences.edit().putString("PASSPORT_BIRTH", "").apply()
        sharedPreferences.edit().putString("PASSPORT_PINFL", "").apply()
        sharedPreferences.edit().remove("otp_for_deposit").apply()
    }

    fun getPhoneNumber(): String {
        var phone = defaultPhone
        if (sessionData.x.length > 0) {
            phone = sessionData.x
        }
        return phone
    }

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

    fun saveEncrypted(value: String) {
        if (Build.VERSION.SDK_INT >= 23) {
            val generator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
            com.appsflyer.f.d()
            val keyGenParameterSpec = Vt.a()
                .setBlockModes("GCM")
                .setEncryptionPaddings("NoPadding")
                .build()
            generator.init(keyGenParameterSpec)
            val secretKey = generator.generateKey()
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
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
            sharedPreferences.edit().putString("encrypted_biometrics", value).apply()
        }
    }

    fun saveAuthToken(
        phoneAndToken: String,
        authToken: String?,
        earlyHash: String?
    ) {
        this.authToken = phoneAndToken
        val json = JSONObject(Ix.q(phoneAndToken))
        sharedPreferences.edit()
            .putString("AUTH_TOKEN", phoneAndToken)
            .putString("AUTH_PHONE_NUMBER", getPhoneNumber()).apply {
                this.putString(
                    "ROLE_USER",
                    json.getString("auth")
                )
            }.apply()
        authManager.c(phoneAndToken)
        sessionData.d = (phoneAndToken)
        sessionData.z = (authToken)
        if (earlyHash != null) {
            saveEncrypted(earlyHash)
        }
        sessionData.g = json.getString("auth")
        loading.l(true)
    }

    fun buildAuthRequest(
        secretCode: String?,
        hash: String?,
        phoneNumber: String?
    ): AuthRequestV2 {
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
        completion: WB0<Any?>?
    ) : mE4(2, completion), Function2<Any?, Any?, Any?> {
        private var label = 0

        @Suppress("UNCHECKED_CAST")
        override fun create(value: Any?, completion: WB0<*>): WB0<Unit> {
            return LogOutCoroutine(completion as WB0<Any?>) as WB0<Unit>
        }

        override fun invoke(p1: Any?, p2: Any?): Any? {
            return (create(p1, p2 as WB0<*>) as LogOutCoroutine).invokeSuspend(Unit)
        }

        override fun invokeSuspend(result: Any): Any? {
            val suspended = tD0.COROUTINE_SUSPENDED
            when (label) {
                0 -> {
                    x94.b(result)
                    label = 1
                    if (FE.T(this, VW0.c, LogOutRequestCoroutine(null)) === suspended) {
                        return suspended
                    }
                }

                1 -> x94.b(result)

                2 -> {
                    x94.b(result)
                    return Unit
                }

                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            sessionData.reset()
            sharedPreferences.edit().putString("AUTH_PHONE_NUMBER", "NOT_AVAILABLE").apply()
            sharedPreferences.edit().putString("encrypted_pin", "NOT_AVAILABLE").apply()
            sharedPreferences.edit().putBoolean("CARDS_SYNC", false).apply()
            sharedPreferences.edit().putString("nci_client_id", "").apply()
            sharedPreferences.edit().putInt("incorrectCount", 0).apply()
            sharedPreferences.edit().putBoolean("pref_user_registered", false).apply()
            clearPassportData()
            label = 2
            if (resetChannel.a(AuthState2.ResetAuth, this) === suspended) {
                return suspended
            }
            return Unit
        }
    }

    // Runs the repository logout call inside the dispatcher switch of logOut.
    private inner class LogOutRequestCoroutine(
        completion: WB0<Any?>?
    ) : mE4(2, completion), Function2<Any?, Any?, Any?> {
        private var label = 0

        @Suppress("UNCHECKED_CAST")
        override fun create(value: Any?, completion: WB0<*>): WB0<Unit> {
            return LogOutRequestCoroutine(completion as WB0<Any?>) as WB0<Unit>
        }

        override fun invoke(p1: Any?, p2: Any?): Any? {
            return (create(p1, p2 as WB0<*>) as LogOutRequestCoroutine).invokeSuspend(Unit)
        }

        override fun invokeSuspend(result: Any): Any? {
            val suspended = tD0.COROUTINE_SUSPENDED
            when (label) {
                0 -> {
                    x94.b(result)
                    label = 1
                    if (repository.m(this) === suspended) {
                        return suspended
                    }
                }

                1 -> x94.b(result)

                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            return Unit
        }
    }

    // Coroutine body of checkPin: sends the auth request and maps the response status.
    private inner class CheckPinCoroutine(
        private val request: AuthRequestV2,
        completion: WB0<Any?>?
    ) : mE4(2, completion), Function2<Any?, Any?, Any?> {
        private var label = 0

        @Suppress("UNCHECKED_CAST")
        override fun create(value: Any?, completion: WB0<*>): WB0<Unit> {
            return CheckPinCoroutine(request, completion as WB0<Any?>) as WB0<Unit>
        }

        override fun invoke(p1: Any?, p2: Any?): Any? {
            return (create(p1, p2 as WB0<*>) as CheckPinCoroutine).invokeSuspend(Unit)
        }

        override fun invokeSuspend(result: Any): Any? {
            val suspended = tD0.COROUTINE_SUSPENDED
            val responseResult: Any?
            when (label) {
                0 -> {
                    x94.b(result)
                    label = 1
                    responseResult = repository.q(request, this)
                    if (responseResult === suspended) {
                        return suspended
                    }
                }

                1 -> {
                    x94.b(result)
                    responseResult = (result as l94).a
                }

                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            if (responseResult !is l94.b) {
                val response = responseResult as AuthResponseV2
                if (response.statusCode == 0 && response.token != null) {
                    saveAuthToken(response.token, response.hash, null)
                } else if (response.statusCode == -2) {
                    FE.B(
                        r60.w(this@AuthViewModel),
                        null,
                        null,
                        HandleAuthSuccessV3Coroutine(this@AuthViewModel, null),
                        3
                    )
                } else if (response.statusCode == -1) {
                    FE.B(
                        r60.w(this@AuthViewModel),
                        null,
                        null,
                        UN(this@AuthViewModel, null),
                        3
                    )
                } else {
                    loading.l(false)
                }
            }
            l94.a(responseResult)?.let { exception ->
                handleError(
                    this@AuthViewModel,
                    exception,
                    null
                )
            }
            return Unit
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
            if (error is kQ1) {
                if (error.b == 401) {
                    when (error.d) {
                        -401005 ->
                            model.pinBlocked.l(true)

                        -401006 ->
                            if (hash == null) {
                                model.pinBlocked.l(true)
                            } else {
                                model.loading.l(false)
                                model.attemptCount++
                                if (model.attemptCount > 2) {
                                    model.blockedAfterAttempts.l(true)
                                    model.attemptCount = 0
                                }
                            }

                        10039 ->
                            FE.B(
                                r60.w(model),
                                null,
                                null,
                                HandleAuthErrorV2Coroutine(model, null),
                                3
                            )

                        else -> model.loading.l(false)
                    }
                } else {
                    model.loading.l(false)
                    error.message?.let { msg ->
                        model.errorMessage.l(msg)
                    }
                }
            } else if (error is Y84) {
                model.loading.l(false)
                error.message?.let { msg ->
                    model.errorMessage.l(msg)
                }
            } else if (error is vg3) {
                model.loading.l(false)
                model.callFromApi.a()
            } else {
                model.loading.l(false)
            }
        }
    }

    init {
        FE.B(
            r60.w(this),
            null,
            null,
            XN(this, null),
            3
        )

        sharedPreferences.edit().putString("nci_client_id", "").apply()
        val lang = sharedPreferences.getString("lang", "ru") ?: "ru"
        sessionData.s = lang
    }
}

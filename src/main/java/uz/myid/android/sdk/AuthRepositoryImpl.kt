/*
 * Runs the app's sign-in and registration calls. It turns screen input, often JSON strings, into
 * apiService requests, and on success writes the session into SharedPreferences, legacySessionData
 * and authManager. A secret code is kept under "encrypted_biometrics". From API 23 it is encrypted
 * with AES/GCM by an Android keystore key, with its IV stored beside it, and getToken reverses
 * this to feed later authentication calls. Many requests send whatever phone number
 * legacySessionData holds, which isKnownPhone sets. The RemoteDataSource overrides at the end only
 * forward to these methods.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences
import android.os.Build
import android.util.Base64
import androidx.core.content.edit
import java.io.UnsupportedEncodingException
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import kotlinx.serialization.json.Json
import org.json.JSONObject
import uz.gallenex.core.network.model.session.LegacySessionData

class AuthRepositoryImpl(
    val analyticsManager: AnalyticsManager,
    val apiService: ApiService,
    val authManager: SessionStore2,
    val sharedPreferences: SharedPreferences,
    val legacySessionData: LegacySessionData,
) : RemoteDataSource {

    /**
     * The code s3 is encrypted and stored only after the server accepts the request, so a failed
     * call leaves the previous stored secret in place.
     */
    suspend fun finishChangeSecretCode(s: String, s2: String, s3: String): Result<RegisterSecretKeyRequestBody?> {
        return apiService.setSecretKeyForLogin(
            FinishChangeSecretCodeRequest(s, s2, s3)
        ).onSuccess { storeEncryptedBiometrics(s3) }
    }

    suspend fun resentOtpCodeForRegister(s: String): Result<Boolean?> {
        // A malformed JSON string throws here, before any request is made, rather than coming back
        // as a failed Result.
        val requestBody: RegisterOtpDataModel = Json.decodeFromString(s)
        return apiService.getOtpCode(requestBody)
    }

    /**
     * The outer runCatching catches decode errors and errors from building DeviceInfo, and the
     * inner Result carries the API outcome. The mapCatching is an identity step, so a bad JSON
     * input gives an outer failure and a rejected request gives an outer success holding an inner
     * failure.
     */
    suspend fun get(s: String): Result<Result<LoginDeviceResponseModel?>> = runCatching {
        val model: RegisterOtpDataModel = Json.decodeFromString(s)
        apiService.getOtpCodeForDevice(model.copy(device = DeviceInfo.from(model.device)))
    }.mapCatching { it }

    /**
     * Returns the stored secret code. Below API 23 it is the stored plaintext. From API 23 it is
     * decrypted with the keystore entry and the IV written by storeEncryptedBiometrics. Any error
     * on that path is rethrown as IllegalStateException, which callers here turn into a failed
     * Result.
     */
    override fun getToken(): String {
        var decrypted = ""
        var encryptedBiometrics = sharedPreferences.getString("encrypted_biometrics", "") ?: ""
        val encryptedInitializor = sharedPreferences.getString("encrypted_initializor", "") ?: ""
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                val ks = KeyStore.getInstance("AndroidKeyStore")
                ks.load(null)
                val entry = ks.getEntry("alies", null) as KeyStore.SecretKeyEntry
                val secretKey: SecretKey = entry.secretKey
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                // The tag length is 128 bits and the IV is the Base64 value saved next to the
                // ciphertext, so the two preferences must come from the same
                // storeEncryptedBiometrics call.
                val spec = GCMParameterSpec(128, Base64.decode(encryptedInitializor, Base64.DEFAULT))
                cipher.init(Cipher.DECRYPT_MODE, secretKey, spec)
                val bytes = cipher.doFinal(Base64.decode(encryptedBiometrics, Base64.DEFAULT))
                // The bytes are read as UTF-8, matching the default encoding of toByteArray used
                // when encrypting.
                decrypted = String(bytes!!, Charsets.UTF_8)
            } catch (e: Exception) {
                throw IllegalStateException("Stored token could not be read", e)
            }
            encryptedBiometrics = decrypted
        }
        return encryptedBiometrics
    }

    suspend fun changeSecretCode(input: String): Result<ChangePinRequestResponseModel?> {
        val request: ChangePinRequestModel = Json.decodeFromString(input)
        return apiService.changePinCode(request)
    }

    suspend fun confirmOtpCodeForRegistration(s: String?): Result<SetSecretKeyRequestBody?> {
        return apiService.getConfirmationResult(
            ConfirmationResultRequest(
                code = s,
                phoneNumber = legacySessionData.legacyAuthPhoneNumber ?: "",
                deviceId = legacySessionData.legacyDeviceId ?: ""
            )
        )
    }

    /**
     * Ends the session by resetting legacySessionData, removing every auth, passport and
     * secret-code key listed below in one batched edit, and finally blanking the token held by
     * authManager.
     */
    fun logout() {
        legacySessionData.reset()
        sharedPreferences.edit {
            remove("AUTH_PHONE_NUMBER")
            remove("encrypted_pin")
            remove("CARDS_SYNC")
            remove("nci_client_id")
            remove("incorrectCount")
            remove("pref_user_registered")
            remove("PASSPORT_NUMBER")
            remove("PASSPORT_ISSUE")
            remove("PASSPORT_BIRTH")
            remove("PASSPORT_PINFL")
            remove("otp_for_deposit")
            remove("CREDITS_LAST_UPDATE_TIME")
            remove("AUTH_TOKEN")
            remove("ROLE_USER")
            remove("encrypted_biometrics")
            remove("encrypted_initializor")
        }
        authManager.token = ""
    }

    fun saveRegistrationSession(pinCode: String) {
        // These are two separate edits, each applied asynchronously, so a reader could briefly see
        // the pin without the registered flag.
        sharedPreferences.edit().putString("encrypted_pin", pinCode).apply()
        sharedPreferences.edit().putBoolean("pref_user_registered", true).apply()
    }

    /**
     * The phone number is stored in legacySessionData and in preferences before the OTP request.
     * Later calls read it from there even if this request fails.
     */
    suspend fun isKnownPhone(id: String): Result<Boolean?> {
        legacySessionData.changeLegacyPhoneNumber(id)
        sharedPreferences.edit {
            putString(
                "AUTH_PHONE_NUMBER",
                id
            )
        }
        return apiService.sendOtpToPhone(id)
    }

    suspend fun retrieveUserIdAndUpdate(): Result<GetUserInfoResponseModel> {
        val result = apiService.getUserInfo()
        // Only a successful response updates state. A null login skips the analytics id and
        // customer id, and a null registration date is stored as an empty string.
        result.onSuccess { response ->
            response.login?.let {
                analyticsManager.setUserId(it)
                legacySessionData.changeLegacyCustomerUserId(it)
            }
            legacySessionData.changeLegacyRegistrationDate(response.registrationDate.orEmpty())
        }
        return result
    }

    /**
     * The response is reduced to token and status, with the caller's own dateOfBirth carried into
     * the result unchanged rather than taken from the server.
     */
    suspend fun authRequestV3(
        code: String,
        phoneNumber: String?,
        dateOfBirth: String?
    ): Result<AuthResponseV3Model> =
        authenticateV3(
            code = code,
            phoneNumber = phoneNumber,
            dateOfBirth = dateOfBirth
        ).mapCatching { AuthResponseV3Model(it.idToken, it.statusCode, dateOfBirth) }

    suspend fun saveSecretKeyForRegistration(id: String): Result<SetSecretKeyRequestBody?> {
        val request = SetSecretKeyRequestWithDeviceModel(
            biometricKey = id,
            phoneNumber = legacySessionData.legacyAuthPhoneNumber ?: "",
            deviceId = legacySessionData.legacyDeviceId ?: ""
        )
        // As in finishChangeSecretCode, the key is stored locally only after the server accepted
        // it.
        return apiService.setSecretKeyForRegistration(request).onSuccess {
            storeEncryptedBiometrics(id)
        }
    }

    suspend fun getClientRequestStatus(): Result<ClientRequestStatusModel> {
        return apiService.getRegisterStatus(legacySessionData.legacyAuthPhoneNumber ?: "")
            .mapCatching { response ->
                val status = response.status
                // The status text is matched to an enum constant by name, ignoring case
                ClientRequestStatusModel(
                    status?.let { value ->
                        ClientRequestStatus.entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
                    }
                )
            }
    }

    /**
     * The given code is stored as the new secret by authenticate before the request. The phone
     * number in the result comes from legacySessionData, not from the response.
     */
    suspend fun saveSecretKey(type: String): Result<AuthSessionResult> {
        return authenticate(code = type, phoneNumber = null, dateOfBirth = null)
            .mapCatching {
                AuthSessionResult(it.statusCode, it.idToken, it.hashForToken, legacySessionData.legacyAuthPhoneNumber ?: "")
            }
    }

    suspend fun sendAppsflyerData(token: String): Result<CheckIsUserClientResponseModel?> {
        return apiService.checkNciClient(
            NciClientVerificationRequestModel(
                phoneNumber = legacySessionData.legacyAuthPhoneNumber ?: "",
                nciClient = token
            )
        )
    }

    suspend fun checkIsUserClient(): Result<CheckSmsFetcherResponse?> {
        return apiService.checkSmsFetcher(
            CheckSmsFetcherRequestBody(
                phoneNumber = legacySessionData.legacyAuthPhoneNumber ?: ""
            )
        )
    }

    /**
     * The code sent is the decrypted stored secret. If decryption fails, the method returns that
     * failure without calling the server. Because authenticate re-stores the code, each call
     * replaces the stored ciphertext and IV with a fresh encryption of the same value.
     */
    suspend fun confirmOtpCodeForAuthentication(
        data: String?,
        dateOfBirth: String?
    ): Result<AuthSessionResult> {
        return authenticate(
            code = runCatching { getToken() }.getOrElse { return Result.failure(it) },
            phoneNumber = data,
            dateOfBirth = dateOfBirth
        ).mapCatching {
            AuthSessionResult(it.statusCode, it.idToken, it.hashForToken, legacySessionData.legacyAuthPhoneNumber ?: "")
        }
    }

    suspend fun resentOtpCodeForAuthentication(): Result<Int> {
        return authenticate(code = runCatching { getToken() }.getOrElse { return Result.failure(it) }, phoneNumber = null, dateOfBirth = null)
            .mapCatching { it.statusCode }
    }

    suspend fun checkPinCodeV3(pinCode: String, dateOfBirth: String?): Result<PinCodeCheckResult> {
        val savedPin = sharedPreferences.getString("encrypted_pin", "") ?: ""
        // The pin is compared as plain text with the stored "encrypted_pin" value. A mismatch
        // fails at once with no network call.
        if (savedPin != pinCode) {
            return Result.failure(NullPointerException("Error occurred while saving pin code"))
        }
        return authenticateV3(code = runCatching { getToken() }.getOrElse { return Result.failure(it) }, phoneNumber = null, dateOfBirth = dateOfBirth)
            .mapCatching {
                PinCodeCheckResult(it.statusCode, it.idToken, it.hashForToken, legacySessionData.legacyAuthPhoneNumber ?: "")
            }
    }

    /**
     * Unlike authenticateV3, this stores the code as the secret and passes no phone from
     * preferences. On success it only saves the token, not the hash.
     */
    suspend fun authenticate(
        code: String?,
        phoneNumber: String?,
        dateOfBirth: String?
    ): Result<AuthResponse> {
        code?.let { storeEncryptedBiometrics(it) }
        val params = buildSessionParams(
            legacySessionData = legacySessionData,
            code = code,
            phoneNumber = phoneNumber,
            dateOfBirth = dateOfBirth,
            phoneFromPrefs = null
        )
        val result = apiService.getTokenForBiometric(params)
        result.onSuccess { response ->
            saveAuthToken(response)
        }
        return result
    }

    suspend fun authenticateV3(
        code: String?,
        phoneNumber: String?,
        dateOfBirth: String?
    ): Result<AuthResponse> {
        // Adds the phone saved in preferences as an extra source for the session parameters, and
        // on success also records hashForToken in legacySessionData.
        val phoneFromPrefs = sharedPreferences.getString("AUTH_PHONE_NUMBER", "")
        val params = buildSessionParams(
            legacySessionData = legacySessionData,
            code = code,
            phoneNumber = phoneNumber,
            dateOfBirth = dateOfBirth,
            phoneFromPrefs = phoneFromPrefs
        )
        val result = apiService.getTokenForBiometric(params)
        result.onSuccess { response ->
            saveAuthToken(response)
            legacySessionData.changeHashToken(response.hashForToken)
        }
        return result
    }

    /**
     * Saves only a successful response, one with status code 0 and a non-empty idToken. The role
     * comes from the "auth" claim in the token's second dot-separated segment, the JSON payload.
     * The token and role are then written to preferences, legacySessionData and authManager, in
     * that order.
     */
    fun saveAuthToken(response: AuthResponse) {
        if (response.statusCode != 0) return
        val token = response.idToken
        if (token.isNullOrEmpty()) return
        val body = token.split(Regex("[.]"))[1]
        val str: String? = try {
            // If decoding fails with an encoding error, the exception message replaces the payload
            // and is then passed to JSONObject.
            String(Base64.decode(body, 11), charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.message
        }
        val role = JSONObject(str).getString("auth")
        sharedPreferences.edit {
            putString("AUTH_TOKEN", token)
            putString("AUTH_PHONE_NUMBER", legacySessionData.legacyAuthPhoneNumber)
            putString("ROLE_USER", role)
        }
        legacySessionData.changeLegacyAuthToken(token)
        legacySessionData.changeLegacyUserRole(role!!)
        authManager.token = token
    }

    /**
     * Each call generates a new keystore key and lets the cipher choose a new IV. Ciphertext and
     * IV are saved together so getToken can decrypt them. Below API 23 the key is stored as plain
     * text and the IV preference is left as it was.
     */
    fun storeEncryptedBiometrics(biometricKey: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val mKeyGenerator: KeyGenerator = KeyGenerator.getInstance(
                "AES",
                "AndroidKeyStore"
            )
            mKeyGenerator.init(
                KeySpecBuilderFactory.createBuilder()
                    .setBlockModes("GCM")
                    .setEncryptionPaddings("NoPadding")
                    .build()
            )
            val secretKey = mKeyGenerator.generateKey()
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
            // The IV must be read after init, since the cipher creates it then, and getToken needs
            // it for decryption.
            val initializationVector = cipher.iv
            val bytes = cipher.doFinal(biometricKey.toByteArray())
            sharedPreferences.edit {
                putString(
                    "encrypted_biometrics",
                    Base64.encodeToString(bytes, Base64.DEFAULT)
                )
                putString(
                    "encrypted_initializor",
                    Base64.encodeToString(initializationVector, Base64.DEFAULT)
                )
            }
        } else {
            sharedPreferences.edit { putString("encrypted_biometrics", biometricKey) }
        }
    }

    override fun setEnabled(value: Boolean) {
        sharedPreferences.edit { putBoolean("pref_user_fingerprint", value) }
    }

    // The same calls under the names that the screens make them by (RemoteDataSource).
    override suspend fun refresh() = getClientRequestStatus()

    override suspend fun getByName(name: String) = get(name)

    override suspend fun loadAll() = retrieveUserIdAndUpdate()

    override suspend fun loadById(id: String) = isKnownPhone(id)

    override suspend fun submit(first: String?, second: String?) = confirmOtpCodeForAuthentication(first, second)

    override suspend fun deleteById(id: String) = saveSecretKeyForRegistration(id)

    /**
     * findSerializable and remove both forward to resentOtpCodeForRegister, so they behave the
     * same.
     */
    override suspend fun findSerializable(key: String) = resentOtpCodeForRegister(key)

    override fun setToken(token: String) = saveRegistrationSession(token)

    override fun clear() = logout()

    /**
     * The arguments map in order to code, phone number and date of birth.
     */
    override suspend fun updateFields(id: String, name: String?, click: String?) = authRequestV3(id, name, click)

    override suspend fun requestByCode(code: String?) = confirmOtpCodeForRegistration(code)

    override suspend fun remove(id: String) = resentOtpCodeForRegister(id)

    /**
     * Here key is the entered pin and value is the date of birth.
     */
    override suspend fun saveOptional(key: String, value: String?) = checkPinCodeV3(key, value)

    override suspend fun sync() = checkIsUserClient()

    /**
     * The three strings pass in order to FinishChangeSecretCodeRequest, and the third is also
     * stored as the new secret on success.
     */
    override suspend fun saveWithDetails(id: String, name: String, checked: String) = finishChangeSecretCode(id, name, checked)

    override suspend fun verify(code: String) = sendAppsflyerData(code)

    override suspend fun reset() = resentOtpCodeForAuthentication()

    override suspend fun check(code: String) = saveSecretKey(code)
}

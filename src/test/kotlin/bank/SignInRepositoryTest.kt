/*
 * Exercises AuthRepositoryImpl through the RemoteDataSource interface, against a local BankServer.
 * registeredSession takes a new device through registration, a resent code, confirmation and
 * setting the code word. The tests then build on that state. One AuthManager is shared by every
 * repository in a test, so the token read from it is the one from the latest sign-in on any
 * device. Sign-in, the PIN, signing out, a second device's SMS confirmation, refusals and a
 * code-word change are checked in turn.
 */
package bank

import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlinx.serialization.json.Json
import uz.gallenex.retail.ui.main.model.IdentificationStatus
import uz.myid.android.sdk.AnalyticsManager
import uz.myid.android.sdk.ApiService
import uz.myid.android.sdk.AuthManager
import uz.myid.android.sdk.AuthRepositoryImpl
import uz.myid.android.sdk.Callback2
import uz.myid.android.sdk.DeviceInfo
import uz.myid.android.sdk.DeviceSession
import uz.myid.android.sdk.HttpError
import uz.myid.android.sdk.LanguageManager
import uz.myid.android.sdk.NetworkModule
import uz.myid.android.sdk.RegisterOtpDataModel
import uz.myid.android.sdk.RemoteDataSource
import uz.myid.android.sdk.ResisterUserBody

/**
 * The sign-in flow's repository (AuthRepositoryImpl, as the screens reach it through
 * RemoteDataSource) over the app's network layer against the bank's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SignInRepositoryTest {
    private val server = BankServer().start()
    /**
     * Shared by every repository this test instance builds.
     */
    private val authManager = AuthManager()

    init {
        TestKeyStore.install()
        System.setProperty("bank.base.url", server.baseUrl)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("bank.base.url")
    }

    /**
     * Each device gets its own preferences file name, so a second device does not see the first
     * device's stored token or code word.
     */
    private fun repository(session: DeviceSession, prefs: String = "ANOR_PREFERENCES"): RemoteDataSource {
        val language = object : LanguageManager {
            override fun getLocale(): Locale = Locale("ru")
        }
        val controller = object : Callback2 {
            override fun onComplete() = Unit
        }
        val api = NetworkModule(language, session, controller).retrofit.create(ApiService::class.java)
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences(prefs, 0)
        return AuthRepositoryImpl(AnalyticsManager(), api, authManager, preferences, session)
    }

    /** The login screen's request, as it hands it over in text. */
    private fun registerRequest(device: String) = Json.encodeToString(
        RegisterOtpDataModel.serializer(),
        RegisterOtpDataModel(ResisterUserBody(PHONE, "ru"), DeviceInfo("Pixel", device, "fcm", "ANDROID")),
    )

    /**
     * Registers DEVICE and returns its session and repository. The identification status is
     * WAITING once the code is confirmed, and the code word SECRET is set afterwards.
     */
    private fun registeredSession(): Pair<DeviceSession, RemoteDataSource> = runBlocking {
        val session = DeviceSession(DEVICE, "test").apply { changeLegacyPhoneNumber(PHONE) }
        val repository = repository(session)
        assertTrue(repository.findSerializable(registerRequest(DEVICE)).isSuccess)
        // The code screen asks for the code again with the same request.
        val first = server.sms.getValue(PHONE)
        // remove sends the same request again, so the server sends a new code for the phone.
        assertTrue(repository.remove(registerRequest(DEVICE)).isSuccess)
        assertTrue(repository.requestByCode(server.sms.getValue(PHONE)).isSuccess)
        // If the resend changed the code, the older code must be refused. If the code stayed the
        // same, the check is skipped.
        assertTrue(first == server.sms.getValue(PHONE) || repository.requestByCode(first).isFailure)
        assertEquals(IdentificationStatus.WAITING, repository.refresh().getOrThrow().status)
        assertTrue(repository.deleteById(SECRET).isSuccess)
        session to repository
    }

    @Test
    fun registrationThenSignInWithTheCodeWordAndThePin() = runBlocking {
        val (session, repository) = registeredSession()
        // After the code word is set, identification reports as finished.
        assertEquals(IdentificationStatus.SUCCESSFULLY_FINISHED, repository.refresh().getOrThrow().status)

        val signedIn = repository.check(SECRET).getOrThrow()
        assertEquals(0, signedIn.statusCode)
        assertNotNull(signedIn.token)
        // The token is stored in both the shared AuthManager and the session.
        assertEquals(signedIn.token, authManager.accessToken())
        assertEquals(signedIn.token, session.token)
        assertTrue(repository.sync().isSuccess)

        // The PIN opens the session with the code word that the key store keeps.
        repository.setToken("2580")
        assertEquals(SECRET, repository.getToken())
        assertEquals(0, repository.saveOptional("2580", null).getOrThrow().statusCode)
        // saveOptional signs in with a PIN: the stored PIN succeeds and any other PIN fails.
        assertTrue(repository.saveOptional("1111", null).isFailure)

        repository.clear()
        // Signed out: neither the session nor the preferences keep the token or the code word.
        assertEquals("", authManager.accessToken())
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ANOR_PREFERENCES", 0)
        assertFalse(prefs.contains("AUTH_TOKEN") || prefs.contains("encrypted_biometrics"))
        // After clear, the stored PIN no longer signs in.
        assertTrue(repository.saveOptional("2580", null).isFailure)
    }

    @Test
    fun aNewDeviceConfirmsItselfWithTheSmsCode() = runBlocking {
        registeredSession()
        val other = DeviceSession("device-2", "test").apply { changeLegacyPhoneNumber(PHONE) }
        val repository = repository(other, "other")

        // The new device's first check gets status -1 and a hash, but no token.
        val first = repository.check(SECRET).getOrThrow()
        assertEquals(-1, first.statusCode)
        assertNull(first.token)

        val wrong = repository.submit("000000", first.hash).exceptionOrNull() as HttpError
        assertEquals(-401006, wrong.errorCode)
        // A new hash from a second check is used together with the right code.
        val hash = repository.check(SECRET).getOrThrow().hash
        val confirmed = repository.submit(server.sms.getValue(PHONE), hash).getOrThrow()
        assertEquals(0, confirmed.statusCode)
        // The shared AuthManager now holds the second device's token.
        assertEquals(confirmed.token, authManager.accessToken())
    }

    @Test
    fun wrongCodesAndUnknownPhonesAreRefused() = runBlocking {
        val session = DeviceSession(DEVICE, "test").apply { changeLegacyPhoneNumber(PHONE) }
        val repository = repository(session)
        assertTrue(repository.findSerializable(registerRequest(DEVICE)).isSuccess)
        // The wrong code leaves the device unconfirmed, so the calls after it fail too.
        assertTrue(repository.requestByCode("000000").isFailure)
        // An unconfirmed device can't set the code word, and a phone that is no client is refused.
        assertTrue(repository.deleteById(SECRET).isFailure)
        assertTrue(repository.sync().isFailure)
        assertFalse(repository.check(SECRET).isSuccess)
    }

    @Test
    fun theCodeWordIsChangedWithAnSmsCode() = runBlocking {
        val (_, repository) = registeredSession()
        // The change's code is the device code that the code screen asks for.
        assertTrue(repository.getByName(registerRequest(DEVICE)).getOrThrow().isSuccess)
        assertTrue(repository.saveWithDetails(PHONE, "000000", "NewWord99").isFailure)
        assertTrue(repository.saveWithDetails(PHONE, server.sms.getValue(PHONE), "NewWord99").isSuccess)
        // After the change, only the new code word signs in.
        assertTrue(repository.check(SECRET).isFailure)
        assertEquals(0, repository.check("NewWord99").getOrThrow().statusCode)
    }

    private companion object {
        const val PHONE = "998901234567"
        const val SECRET = "Secret12"
        const val DEVICE = "device-1"
    }
}

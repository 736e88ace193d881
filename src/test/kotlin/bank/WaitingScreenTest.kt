/*
 * Runs the sign-in waiting store against a local BankServer for one freshly registered client and
 * checks the first navigation label it emits. JUnit makes a new instance for each test method, so
 * each test starts its own server and publishes its URL in init, before any network client is
 * built; tearDown stops the server and removes the property. next drives the store by moving
 * Robolectric's main-looper clock forward until a label arrives.
 */
package bank

import android.os.Looper
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uz.gallenex.feature.auth.waiting.ui.args.AuthWaitingUiArgs
import uz.myid.android.sdk.AnalyticsManager
import uz.myid.android.sdk.ApiService
import uz.myid.android.sdk.AuthManager
import uz.myid.android.sdk.AuthRepositoryImpl
import uz.myid.android.sdk.AuthWaitingComponent
import uz.myid.android.sdk.AuthWaitingUiExecutor
import uz.myid.android.sdk.BiometricFlowNavigation
import uz.myid.android.sdk.Callback2
import uz.myid.android.sdk.DeviceInfo
import uz.myid.android.sdk.DeviceSession
import uz.myid.android.sdk.LanguageManager
import uz.myid.android.sdk.NetworkModule
import uz.myid.android.sdk.RegisterOtpDataModel
import uz.myid.android.sdk.RemoteDataSource
import uz.myid.android.sdk.ResisterUserBody
import uz.myid.android.sdk.ResultCallback5
import uz.myid.android.sdk.StoreFactory

/** The waiting screen's store: it polls the sign-in until the bank gives a token, or gives up. */
@RunWith(RobolectricTestRunner::class)
class WaitingScreenTest {
    private val server = BankServer().start()

    init {
        // Installs the in-memory "AndroidKeyStore" before anything in the test asks for it.
        TestKeyStore.install()
        System.setProperty("bank.base.url", server.baseUrl)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("bank.base.url")
    }

    /** A registered client's repository on the device that registered, with [SECRET] as the code word. */
    private fun registered(): RemoteDataSource = runBlocking {
        // The session is given DEVICE and PHONE, the same values that the registration body below
        // sends.
        val session = DeviceSession(DEVICE, "test").apply { changeLegacyPhoneNumber(PHONE) }
        val language = object : LanguageManager {
            override fun getLocale(): Locale = Locale("ru")
        }
        val controller = object : Callback2 {
            override fun onComplete() = Unit
        }
        val api = NetworkModule(language, session, controller).retrofit.create(ApiService::class.java)
        // Mode 0 is Context.MODE_PRIVATE.
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences(DEVICE, 0)
        val repository = AuthRepositoryImpl(AnalyticsManager(), api, AuthManager(), preferences, session)
        val request = Json.encodeToString(
            RegisterOtpDataModel.serializer(),
            RegisterOtpDataModel(ResisterUserBody(PHONE, "ru"), DeviceInfo("Pixel", DEVICE, "fcm", "ANDROID")),
        )
        // The three steps run in order, and each getOrThrow turns a failed Result into an
        // exception thrown from registered. The SMS step needs server.sms to already hold a code
        // for PHONE, or getValue throws NoSuchElementException, so it must follow the registration
        // request. Setting the code word comes last.
        repository.findSerializable(request).getOrThrow()
        repository.requestByCode(server.sms.getValue(PHONE)).getOrThrow()
        repository.deleteById(SECRET).getOrThrow()
        repository
    }

    /** The first screen the waiting store sends the user to, for the code word [password]. */
    private fun next(password: String): BiometricFlowNavigation {
        val labels = mutableListOf<BiometricFlowNavigation>()
        // The store is built on a repository that has already finished registration, with password
        // as the code word it waits on and the other three arguments null.
        val store = AuthWaitingComponent(AuthWaitingUiExecutor(registered()), AuthWaitingUiArgs(password, null, null, null), StoreFactory)
        store.labels(object : ResultCallback5<BiometricFlowNavigation> {
            override fun onSuccess(result: BiometricFlowNavigation) {
                labels += result
            }

            override fun onComplete() = Unit
        })
        // The 30-second limit is wall-clock time, while idleFor moves only Robolectric's virtual
        // clock, so many simulated minutes can pass within it.
        val deadline = System.currentTimeMillis() + 30_000
        while (labels.isEmpty() && System.currentTimeMillis() < deadline) {
            // Each check that still waits is followed by a minute's pause.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
            // The short real sleep gives work on other threads, such as HTTP calls to the server,
            // time to finish before the next check.
            Thread.sleep(20)
        }
        store.dispose()
        // first throws NoSuchElementException when no label came within 30 seconds, so the test
        // fails instead of hanging; the store is disposed in either case.
        return labels.first()
    }

    @Test
    fun aConfirmedSignInGoesOnToTheBiometricOffer() {
        assertEquals(BiometricFlowNavigation.OpenBiometricAccessScreen, next(SECRET))
    }

    @Test
    fun aSignInThatIsNeverConfirmedFailsAfterTheLastCheck() {
        // This password differs from SECRET, the one the client registered with, and the store is
        // expected to end with PollingFailed.
        assertEquals(BiometricFlowNavigation.PollingFailed, next("Wrong999"))
    }

    companion object {
        const val PHONE = "998901234567"
        const val SECRET = "Secret12"
        const val DEVICE = "device-1"
    }
}
